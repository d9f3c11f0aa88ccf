// Stand-in for Compose's merged effect lambda: a composed key leaves the consumed keys until it is disposed.
package effects

import app.state.RestorableStateHolder

class ObserverLambda(k: Int, private val h: RestorableStateHolder, private val key: Any?) : () -> Any? {
    override fun invoke(): Any? { h.consumedKeys.remove(key); return { h.consumedKeys.add(key) } }
}
