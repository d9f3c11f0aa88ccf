// Stand-in for Compose saveable-state internals: registry, holder and the registry implementation.
package saveable

interface SaveableStateRegistry {
    fun canSave(v: Any?): Boolean
    fun saveAll(): Map<*, *>
    fun takeRestored(key: String): Any?
    fun register(key: String, provider: () -> Any?): RegistryEntry
}
interface SaveableStateHolder {
    fun provideState(key: Any?, content: Function2<*, *, *>, composer: runtime.Composer, changed: Int)
    fun removeState(key: Any?)
}
fun interface RegistryEntry { fun unregister() }

class RegistryImpl(saved: Map<*, *>?, private val canSave: (Any?) -> Boolean) : SaveableStateRegistry {
    private val restored = HashMap<Any?, Any?>(saved ?: emptyMap<Any?, Any?>())
    private val providers = HashMap<String, () -> Any?>()
    override fun canSave(v: Any?) = canSave.invoke(v)
    override fun saveAll() = restored + providers.mapValues { it.value() }
    override fun takeRestored(key: String) = restored.remove(key)
    override fun register(key: String, provider: () -> Any?): RegistryEntry {
        // A second provider under the same key replaces the first here, unlike Compose, which
        // keeps every provider for a key.
        providers[key] = provider
        return RegistryEntry { providers.remove(key) }
    }
}
