/*
 * Holds the store's identifier as a compile-time constant, inlined wherever it is used.
 */
package config

object StoreConfig {
    const val storeIdentifier = "elmerio"
}
