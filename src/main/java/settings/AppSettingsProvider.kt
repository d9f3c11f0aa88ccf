package settings

import android.content.Context
import com.elmerio.models.AppSetting
import preferences.ThemeHelper

/** The stored app setting, if the store has sent one. */
class AppSettingsProvider(val context: Context) {
    fun getAppSettings(): AppSetting? = ThemeHelper(context).appSetting()
}
