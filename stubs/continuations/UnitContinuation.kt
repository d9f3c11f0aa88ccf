// Stand-in for a coroutines-internal continuation resumed with Unit.
package continuations

typealias UnitContinuation = kotlin.coroutines.Continuation<Unit>
