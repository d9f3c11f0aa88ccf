package styling

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

object StyleUtils {
    /** [color] at [alpha] (0-1) opacity. */
    fun adjustAlpha(alpha: Float, color: Int) = ColorUtils.setAlphaComponent(color, (alpha * 255).roundToInt())

    /** [color] mixed into white at [ratio] (0-1): a light tint. */
    fun blendAlpha(ratio: Float, color: Int) = ColorUtils.blendARGB(Color.WHITE, color, ratio)

    /**
     * code is a Unicode code point; above U+FFFF it gives two chars, and an invalid one throws.
     */
    fun iconText(code: Int) = String(Character.toChars(code))
}
