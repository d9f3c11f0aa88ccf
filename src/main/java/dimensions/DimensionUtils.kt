package dimensions

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.elmerio.App
import com.elmerio.R
import helpers.DimensionUnit

object DimensionUtils {
    @JvmStatic fun toPx(value: Float, unit: DimensionUnit): Float =
        TypedValue.applyDimension(unit.unit, value, Resources.getSystem().displayMetrics)

    @JvmStatic fun dpToPx(value: Float): Int = toPx(value, DimensionUnit.DP).toInt()

    @JvmStatic fun primaryColor(): Int = ContextCompat.getColor(App.instance, R.color.primary)

    @JvmStatic fun getColorCompat(view: View, colorRes: Int): Int = ContextCompat.getColor(view.context, colorRes)

    /** Corner radii for a GradientDrawable, clockwise from the top left. */
    fun cornerRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) =
        floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
}
