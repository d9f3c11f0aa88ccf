package utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.text.SimpleDateFormat
import java.util.Locale

object IntentUtils {
    fun openLink(context: Context, url: String) =
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

    /** Whether [date] is a date of [pattern], read strictly. */
    fun isValidDate(date: String, pattern: String) = try {
        SimpleDateFormat(pattern, Locale.ENGLISH).apply { isLenient = false }.parse(date) != null
    } catch (e: Exception) {
        false
    }
}
