package utils

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat

object PermissionRequest {
    /**
     * start checks only the first entry, so CALL_PHONE must stay at index 0.
     */
    val permissions = arrayOf(Manifest.permission.CALL_PHONE)

    /** Hands [onCall] the intent that calls [number] once the phone permission is granted. */
    fun start(number: String, context: Context, onCall: (Intent) -> Unit) {
        // When not granted, onCall never runs and nothing here asks for the permission.
        if (ContextCompat.checkSelfPermission(context, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            onCall(Intent(Intent.ACTION_CALL, Uri.parse("tel:$number")))
        }
    }
}

object PermissionRationale {
    /** Says why the refused [permissions] are needed; OK runs [onRetry] to ask again. */
    fun show(activity: Activity, permissions: Array<String>, view: View, text: String?, onRetry: () -> Unit) {
        // Only OK runs onRetry; dismissing or cancelling the dialog does not. A null text gives a
        // dialog without a message.
        AlertDialog.Builder(activity).setMessage(text).setPositiveButton(android.R.string.ok) { _, _ -> onRetry() }.show()
    }
}
