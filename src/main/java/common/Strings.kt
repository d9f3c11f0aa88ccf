package common

import java.util.Locale

/** Fills a store word's format placeholder (e.g. "%d times") with [value]. */
fun String.formatWith(value: Any?): String = String.format(Locale.ENGLISH, this, value)
