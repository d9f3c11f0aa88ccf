package com.elmerio.bases

import actions.BaseAction
import actions.LoadingAction
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elmerio.domain.responseHandler.ApplicationError
import com.elmerio.domain.responseHandler.ErrorType
import events.ErrorEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

open class BaseViewModel : ViewModel() {
    /**
     * Holds only the latest action; an observer that was inactive while several were sent sees
     * just the last.
     */
    val actions = MutableLiveData<BaseAction>()
    val state = MutableLiveData<Any?>()

    fun setState(value: Any?) {
        state.value = value
    }
    val updates = MutableLiveData<BaseAction>()

    /**
     * setValue throws off the main thread; use postEvent from other threads.
     */
    fun sendEvent(action: BaseAction) {
        actions.value = action
    }

    /** Sets [update] as the latest update at once; call it on the main thread. */
    fun postUpdate(update: BaseAction) = updates.setValue(update)

    /** Sends [action] from any thread, after what the main thread is doing now. */
    fun postEvent(action: BaseAction) = Handler(Looper.getMainLooper()).post { sendEvent(action) }

    /** Runs [request] off the main thread between loading actions; an API or connection error goes to [onError]. */
    fun <T> launchRequest(
        request: () -> T,
        onSuccess: (T) -> Unit,
        onError: (ApplicationError) -> Unit = { sendEvent(ErrorEvent(it)) }
    ) = viewModelScope.launch {
        sendEvent(LoadingAction(true))
        try {
            // Only the request runs on IO; onSuccess runs back on the main thread, where sendEvent
            // is allowed.
            onSuccess(withContext(Dispatchers.IO) { request() })
        } catch (e: IOException) {
            // Only IOExceptions are caught: one that is an ApplicationError passes through
            // unchanged, any other becomes a connection error.
            onError(e as? ApplicationError ?: ApplicationError(e.message, errorType = ErrorType.Network.ClientSide.ConnectException))
        } finally {
            // Runs after success, error or cancellation, so loading always ends.
            sendEvent(LoadingAction(false))
        }
    }
}
