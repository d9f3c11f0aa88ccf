/*
 * A single read-only loading flag, set once when the state is built.
 */
package branches

class BranchesState(val isLoading: Boolean)
