// Stand-in for Material's dp-to-pixel helper.
package display

import android.content.Context

object DisplayUtils {
    fun dpToPx(context: Context, dp: Int) = dp * context.resources.displayMetrics.density
}
