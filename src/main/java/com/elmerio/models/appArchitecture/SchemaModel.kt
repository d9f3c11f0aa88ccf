package com.elmerio.models.appArchitecture

import com.elmerio.models.AppSetting
import com.elmerio.models.StoreAbout
import com.elmerio.models.StoreScope

/** The store's schema: its currencies, app data, settings, supported schemas, about entries and branches. */
class SchemaModel(val currencies: List<Currency>? = null, val appData: AppData? = null, val settings: AppSetting? = null,
    val supported: List<Supported>? = null, val about: List<StoreAbout>? = null, val scopes: List<StoreScope>? = null) {
    /**
     * Code and symbol may each be missing, so callers must handle null.
     */
    class Currency(val code: String? = null, val symbol: String? = null)
    class Supported(val name: String? = null)
}
