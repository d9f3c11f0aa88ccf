// Stand-in for a coroutines-internal holder of a cancellable continuation.
package handlers

import kotlinx.coroutines.CancellableContinuation

class ContinuationHolder(val continuation: CancellableContinuation<*>)
