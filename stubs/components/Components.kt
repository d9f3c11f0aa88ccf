// Stand-in for Firebase components' factory and qualified type key.
package components

import shared.ComponentContainer

interface ComponentFactory {
    fun create(container: ComponentContainer): Any
}

data class Qualified(val qualifier: Class<*>, val type: Class<*>)
