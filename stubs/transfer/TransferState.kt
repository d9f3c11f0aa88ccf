// Stand-in for a library's transfer state.
package transfer

class TransferState { var failed = false }
