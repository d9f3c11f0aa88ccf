/*
 * Single-method interfaces, each returning one nullable stored value: language, currency code,
 * store scope or app setting.
 */
package preferences

import com.elmerio.models.AppSetting
import com.elmerio.models.Language
import com.elmerio.models.StoreScope

fun interface LanguageProvider { fun language(): Language? }

fun interface CurrencyProvider { fun currencyCode(): String? }

fun interface ScopeProvider { fun scope(): StoreScope? }

fun interface AppSettingProvider { fun appSetting(): AppSetting? }
