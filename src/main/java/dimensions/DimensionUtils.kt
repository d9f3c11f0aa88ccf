package dimensions

import android.view.View
import androidx.core.content.ContextCompat

object DimensionUtils {
    fun getColor(view: View, colorId: Int): Int = ContextCompat.getColor(view.context, colorId)
}
