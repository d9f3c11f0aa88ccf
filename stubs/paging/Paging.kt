// Stand-in for Paging internals: load state dispatch, paging data events and the producer callback.
package paging

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.atomic.AtomicReference

class LoadStateEvent(val state: String)

class PagingEvent(val items: List<Any?>)

typealias ScopedCallback = SendChannel<Any?>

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
