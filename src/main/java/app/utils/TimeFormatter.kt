package app.utils

import java.util.Locale

/**
 * For example, 61500 ms rounds to 62 s, shown as 01:02.
 */
object TimeFormatter {
    /** [millis] as mm:ss, rounded to the nearest second. */
    fun formatTime(millis: Long): String = ((millis + 500) / 1000).let { String.format(Locale.ENGLISH, "%02d:%02d", it / 60, it % 60) }
}
