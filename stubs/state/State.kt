// Stand-in for Compose's snapshot state internals.
package state

import observation.MutableValueRecord

interface MutationPolicy<T>

open class StateRecord<T>

fun <T> createSnapshotMutableState(value: T, policy: MutationPolicy<T>) = MutableValueRecord(value, policy)
