package utils

import android.content.Context

object IntentUtils {
    fun isTablet(context: Context) = context.resources.configuration.smallestScreenWidthDp >= 600
}
