package notifyme

import app.ui.dispatch.NotifyMeSheetEvent
import com.elmerio.features.store.notifyMe.NotifyMeSheetViewModel

/** A notify-me request's result, by kind: 0, the request was taken. */
class NotifyMeCallback(private val target: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> (target as NotifyMeSheetViewModel).sendEvent(NotifyMeSheetEvent.completed)
        }
    }
}
