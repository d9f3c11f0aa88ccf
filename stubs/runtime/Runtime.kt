// Stand-in for Compose runtime internals: mutable state, composer groups and keyed effects (a new key disposes the last one).
package runtime

open class MutableState(var value: Any?)
class ScopeUpdateHook { @JvmField var updateBlock: Any? = null }
enum class StateSnapshotPolicy { DEFAULT }
interface Composer
class ComposerImpl : Composer {
    var k: Any? = null; var d: (() -> Any?)? = null
    fun startGroup(key: Int) {}
    fun endGroup() = ScopeUpdateHook()
}
/**
 * The policy is ignored here, unlike Compose, which uses it to compare writes.
 */
object SnapshotStateKt { @JvmStatic fun mutableStateOf(v: Any?, p: StateSnapshotPolicy) = MutableState(v) }
@Suppress("UNCHECKED_CAST")
object EffectsKt { @JvmStatic fun keyedEffect(key: Any?, effect: () -> Any?, c: Composer) = with(c as ComposerImpl) {
    if (d == null || k != key) { d?.invoke(); k = key; d = effect() as () -> Any? }
} }
