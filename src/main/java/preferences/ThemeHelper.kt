/*
 * Reads the app's default SharedPreferences for the API base URL, the user token and JSON-stored
 * objects, and writes the token removal and the store scope. Objects are stored as Gson JSON
 * strings and parsed on every read.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.elmerio.R
import com.elmerio.models.AppSetting
import com.elmerio.models.Language
import com.elmerio.models.LoyaltyPoints
import com.elmerio.models.StoreScope
import com.elmerio.models.appArchitecture.SchemaModel
import com.google.gson.Gson

/** The app's stored settings: the providers the request headers read, and the API base URL. */
class ThemeHelper(val context: Context) : LanguageProvider, CurrencyProvider, ScopeProvider, AppSettingProvider {
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * A stored api_base_url overrides the built-in resource value.
     */
    val baseUrl: String get() = prefs.getString("api_base_url", null) ?: context.getString(R.string.api_base_url)

    val token: String? get() = prefs.getString("user_token", null)
    /**
     * Any stored token counts; it is not checked here.
     */
    fun isLoggedIn() = token != null
    /**
     * apply writes in the background, but later reads already see the removal.
     */
    fun signOut() = prefs.edit().remove("user_token").remove("user").apply()

    override fun language(): Language? = read("language", Language::class.java)
    override fun currencyCode(): String? = prefs.getString("currency_code", null)
    override fun scope(): StoreScope? = read("store_scope", StoreScope::class.java)
    fun setScope(scope: StoreScope) = prefs.edit().putString("store_scope", Gson().toJson(scope)).apply()
    /**
     * Without an app_setting entry, falls back to the settings inside the stored schema.
     */
    override fun appSetting(): AppSetting? = read("app_setting", AppSetting::class.java) ?: read("schema", SchemaModel::class.java)?.settings
    fun loyaltyPoints(): LoyaltyPoints? = read("loyalty_points", LoyaltyPoints::class.java)

    /**
     * A missing key gives null; malformed JSON makes Gson throw.
     */
    private fun <T> read(key: String, type: Class<T>): T? = prefs.getString(key, null)?.let { Gson().fromJson(it, type) }
}
