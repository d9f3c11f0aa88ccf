/*
 * Stateless helpers for screen-size checks, starting view and dial activities, strict date checks,
 * colour tweaks and click debouncing. Only the debounce keeps state, one timestamp per listener.
 */
package utils

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.view.View
import androidx.core.graphics.ColorUtils
import java.text.SimpleDateFormat
import java.util.Locale

object IntentUtils {
    fun isTablet(context: Context) = context.resources.configuration.smallestScreenWidthDp >= 600

    fun openLink(context: Context, url: String) = context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    /** Whether [date] is a date of [pattern], read strictly. */
    fun isValidDate(date: String, pattern: String) = try {
        // Strict mode rejects out-of-range fields such as month 13, but parse may stop before the
        // end of the string and so accept trailing text. A bad pattern also ends in false.
        SimpleDateFormat(pattern, Locale.ENGLISH).apply { isLenient = false }.parse(date) != null
    } catch (e: Exception) {
        false
    }

    /** [color] mixed 85% towards white. */
    fun lightenColor(color: Int): Int = ColorUtils.blendARGB(color, Color.WHITE, 0.85f)

    /**
     * This truncates: alpha 0.5 gives 127, where StyleUtils.adjustAlpha rounds to 128.
     */
    fun withAlpha(alpha: Float, color: Int): Int = ColorUtils.setAlphaComponent(color, (alpha * 255).toInt())

    fun openContact(context: Context, phone: String) = context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

    /** Runs [action] on a click, ignoring further clicks for 600 ms. */
    fun setOnSingleClickListener(view: View, action: () -> Unit) {
        var next = 0L
        view.setOnClickListener {
            if (SystemClock.elapsedRealtime() >= next) {
                // A click at 1000 ms sets next to 1600, so a click at 1599 is dropped and one at
                // 1600 runs.
                next = SystemClock.elapsedRealtime() + 600
                action()
            }
        }
    }
}
