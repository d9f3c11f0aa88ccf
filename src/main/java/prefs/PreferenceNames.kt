package prefs

import android.content.Context

object PreferenceNames {
    /** The default settings file, the one ThemeHelper.prefs uses. */
    fun defaultName(context: Context) = context.packageName + "_preferences"
}
