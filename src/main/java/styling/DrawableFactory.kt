/*
 * Builds a GradientDrawable with the given corner radius and a solid colour.
 */
package styling

import android.graphics.drawable.GradientDrawable

object DrawableFactory {
    fun roundedRect(radius: Float, color: Int) = GradientDrawable().apply { cornerRadius = radius; setColor(color) }
}
