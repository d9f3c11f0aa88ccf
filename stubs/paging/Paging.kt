// Stand-in for Paging internals: load state dispatch, and paging data events.
package paging

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.atomic.AtomicReference

class LoadStateEvent(val state: String)

class PagingEvent(val items: List<Any?>)

class LoadStateDispatcher {
    val busyState = MutableStateFlow(false)
    val listeners = ArrayList<(LoadStateEvent) -> Unit>()
    val mainHandler = lazy { Handler(Looper.getMainLooper()) }
    val pendingUpdate = PendingUpdate()

    inner class PendingUpdate : Runnable {
        val latestState = AtomicReference<LoadStateEvent>()
        override fun run() = listeners.forEach { it(latestState.get()) }
    }
}
