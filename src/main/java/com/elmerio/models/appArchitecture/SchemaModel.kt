package com.elmerio.models.appArchitecture

/** The store's schema: its currencies, app data and settings. */
class SchemaModel(val currencies: List<Currency>? = null, val appData: AppData? = null, val settings: com.elmerio.models.AppSetting? = null) {
    class Currency(val code: String? = null, val symbol: String? = null)
    class Supported(val name: String? = null)
}
