package helpers

import android.content.Context
import com.elmerio.models.AppSetting
import preferences.ThemeHelper

/** The stored app setting, else the defaults. */
class AppSettingPreferences(val context: Context) {
    /**
     * Builds a new ThemeHelper on each call, so every call reads the stored value afresh.
     */
    fun getAppSetting(): AppSetting = ThemeHelper(context).appSetting() ?: AppSetting()
}
