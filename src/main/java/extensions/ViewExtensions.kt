package extensions

import dimensions.DimensionUtils

/**
 * Truncates to whole pixels, as DimensionUtils.dpToPx does.
 */
fun Float.dpToPx(): Int = DimensionUtils.dpToPx(this)

/** The app's main colour. */
fun appColor(): Int = DimensionUtils.primaryColor()
