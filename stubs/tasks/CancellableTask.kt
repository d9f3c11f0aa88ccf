// Stand-in for a library's cancellable task.
package tasks

class CancellableTask {
    var cancelled = false
    fun cancel() { cancelled = true }
}
