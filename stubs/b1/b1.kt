// Stand-in for Compose owner internals: the owner's snapshot observer (runs the observed block), a node type and a once-only flag.
package b1

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Only runs block; Compose's snapshot observer also tracks the state it reads and calls onChanged
 * when that state changes.
 */
class Observer { fun a(scope: Any, onChanged: Any, block: () -> Unit) = block() }
class v_2 { val snapshotObserver = Observer() }
class m0_2
object s0_2 { val b = AtomicBoolean() }
