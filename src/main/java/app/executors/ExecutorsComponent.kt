/*
 * Builds a coroutine dispatcher over an executor fetched from a component container, with mode
 * choosing which qualified executor to use. Each companion instance is a factory for one
 * qualifier, and create looks the executor up again on every call.
 */
package app.executors

import components.ComponentFactory
import components.Qualified
import kotlinx.coroutines.asCoroutineDispatcher
import qualifiers.Background
import qualifiers.Blocking
import qualifiers.Lightweight
import qualifiers.UiThread
import shared.ComponentContainer
import java.util.concurrent.Executor

class ExecutorsComponent(val mode: Int) : ComponentFactory {

    /**
     * Modes 0, 1 and 2 select Blocking, Lightweight and Background. Any other mode, including 3,
     * falls back to UiThread. The container must hold an Executor under that qualifier, or the
     * cast fails.
     */
    override fun create(container: ComponentContainer): Any {
        return when (mode) {
            0 -> {
                (container.get(Qualified(Blocking::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            }
            1 -> {
                (container.get(Qualified(Lightweight::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            }
            2 -> {
                (container.get(Qualified(Background::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            }
            else -> {
                (container.get(Qualified(UiThread::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            }
        }
    }

    companion object {
        /** Dispatcher over the `Executor` qualified by `Blocking`. */
        val blockingExecutors = ExecutorsComponent(0)

        /** Dispatcher over the `Executor` qualified by `Lightweight`. */
        val lightweightExecutors = ExecutorsComponent(1)

        /** Dispatcher over the `Executor` qualified by `Background`. */
        val backgroundExecutors = ExecutorsComponent(2)

        /** Dispatcher over the `Executor` qualified by `UiThread`. */
        val uiExecutors = ExecutorsComponent(3)
    }
}
