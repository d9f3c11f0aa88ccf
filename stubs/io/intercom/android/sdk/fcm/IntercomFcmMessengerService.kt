// Stand-in for the Intercom SDK's messaging service (generated name b takes the push token task).
package io.intercom.android.sdk.fcm

import android.app.Application
import com.google.android.gms.tasks.Task

class IntercomFcmMessengerService {
    companion object {
        fun b(application: Application, task: Task<Any>) {}
    }
}
