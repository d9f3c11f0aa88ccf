// Stand-in for Compose's snapshot observation internals: the observed entry and a mutable value record.
package observation

import scopemaps.ObservedValueMap
import state.MutationPolicy
import state.StateRecord

class EntryHolder {
    var disposed = false
    val lock = Any()
    var currentEntry: Entry? = null

    class Entry(val key: Any?, val index: Int) {
        var values: ObservedValueMap? = null
        val map = HashMap<Any, ObservedValueMap>()
        fun record(value: Any?, index: Int, key: Any, values: ObservedValueMap) { values[value] = index }
    }
}

class MutableValueRecord<T>(val value: T?, val policy: MutationPolicy<T>) : StateRecord<T>()
