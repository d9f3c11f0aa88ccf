// Stand-in for the Intercom SDK's sheet activity (generated name g takes its activity result).
package io.intercom.android.sdk.activities

import android.app.Activity
import androidx.activity.result.ActivityResult

class IntercomSheetActivity : Activity() {
    companion object {
        fun g(activity: IntercomSheetActivity, result: ActivityResult) = activity.finish()
    }
}
