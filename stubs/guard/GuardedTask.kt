// Stand-in for the transport runtime's critical-section task.
package guard

interface GuardedTask {
    fun execute(): Any?
}
