/*
 * Colour lookups that delegate to DimensionUtils, for the accent colour and for a view's colour
 * resource.
 */
package utils

import android.view.View
import dimensions.DimensionUtils

/** The theme's accent colour. */
fun getAccentColor(): Int = DimensionUtils.primaryColor()

fun View.getColor(colorRes: Int): Int = DimensionUtils.getColorCompat(this, colorRes)
