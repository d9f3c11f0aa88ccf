// Stand-in for Firebase components' container of qualified instances.
package shared

import components.Qualified

class ComponentContainer(private val instances: Map<Qualified, Any>) {
    fun get(key: Qualified) = instances[key]
}
