package extensions

import android.view.View
import androidx.core.content.ContextCompat
import dimensions.DimensionUtils

fun Float.dpToPx(): Int = DimensionUtils.dpToPx(this)

/** The app's main colour. */
fun appColor(): Int = DimensionUtils.primaryColor()

/** The colour of resource [colorRes] in this view's theme. */
fun View.colorOf(colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
