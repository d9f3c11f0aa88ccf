package com.elmerio.models.appArchitecture

/** The store's schema: its currencies and app data. */
class SchemaModel(val currencies: List<Currency>? = null, val appData: AppData? = null) {
    class Currency(val code: String? = null, val symbol: String? = null)
    class Supported(val name: String? = null)
}
