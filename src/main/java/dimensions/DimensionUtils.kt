/*
 * Converts dimensions to pixels, reads colours and applies layout sizes, margins, motion states
 * and corner radii to views. Pixel conversion goes through TypedValue with the system display
 * metrics. The dp helpers narrow that Float result to an Int.
 */
package dimensions

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.App
import com.elmerio.R
import helpers.DimensionUnit
import styling.LayoutSize

object DimensionUtils {
    /**
     * Uses the system-wide display metrics, not a view's or activity's context.
     */
    @JvmStatic fun toPx(value: Float, unit: DimensionUnit): Float =
        TypedValue.applyDimension(unit.unit, value, Resources.getSystem().displayMetrics)

    /**
     * Truncates toward zero: at density 2.625, 1.5 dp is 3.9375 px and becomes 3.
     */
    @JvmStatic fun dpToPx(value: Float): Int = toPx(value, DimensionUnit.DP).toInt()

    /**
     * Same as dpToPx, while the two-argument toPx returns an unrounded Float.
     */
    fun toPx(value: Float): Int = dpToPx(value)


    @JvmStatic fun getColorCompat(view: View, colorRes: Int): Int = ContextCompat.getColor(view.context, colorRes)

    /**
     * Reads from the application context, not an activity's theme.
     */
    @JvmStatic fun primaryColor(): Int = ContextCompat.getColor(App.instance, R.color.primary)

    fun layoutParams(width: LayoutSize, height: LayoutSize) = RecyclerView.LayoutParams(width.size, height.size)

    /**
     * The cast throws if the view has no layout params or they are not margin params.
     */
    fun applySpacing(view: View, start: Int, top: Int, end: Int, bottom: Int) =
        (view.layoutParams as ViewGroup.MarginLayoutParams).setMargins(start, top, end, bottom)

    fun transitionTo(layout: MotionLayout, state: Int) = layout.transitionToState(state)
    /** Corner radii for a GradientDrawable, clockwise from the top left. */
    fun cornerRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) =
        floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
}
