// Stand-in for Compose's saveable state registry holder.
package saveable

class RegistryHolder(val registry: Registry?) {
    fun interface Registry { fun canBeSaved(value: Any?): Boolean }
}
