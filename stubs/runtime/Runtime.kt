// Stand-in for Compose runtime internals: mutable state, composer groups and keyed effects.
package runtime

open class MutableState(var value: Any?)
class LocalSaveableStateRegistry
class ScopeUpdateHook { @JvmField var updateBlock: Any? = null }
enum class StateSnapshotPolicy { DEFAULT }
interface Composer
class ComposerImpl : Composer {
    fun startGroup(key: Int) {}
    fun endGroup() = ScopeUpdateHook()
}
object SnapshotStateKt { @JvmStatic fun mutableStateOf(v: Any?, p: StateSnapshotPolicy) = MutableState(v) }
object EffectsKt { @JvmStatic fun keyedEffect(key: Any?, effect: () -> Any?, c: Composer) { effect() } }
