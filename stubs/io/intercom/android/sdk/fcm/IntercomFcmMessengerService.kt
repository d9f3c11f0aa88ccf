// Stand-in for the Intercom SDK's messaging service (generated name b keeps the push token of a successful task).
package io.intercom.android.sdk.fcm

import android.app.Application
import com.google.android.gms.tasks.Task

class IntercomFcmMessengerService {
    companion object {
        fun b(application: Application, task: Task<Any>) {
            if (task.isSuccessful) application.getSharedPreferences("intercom", 0).edit().putString("push_token", task.result as String?).apply()
        }
    }
}
