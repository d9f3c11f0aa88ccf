package preferences

import android.content.Context
import prefs.PreferenceNames

/** The name of the app's stored settings file. */
fun Context.contextKey(): String = PreferenceNames.defaultName(this)
