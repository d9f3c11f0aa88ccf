// Stand-in for Compose saveable internals: a node type and the check that a value can be saved.
package app.state

class E_2
class StateValueProvider(private val r: saveable.SaveableStateRegistry?, k: Int) : (Any?) -> Boolean {
    override fun invoke(v: Any?) = r?.canSave(v) ?: true
}
