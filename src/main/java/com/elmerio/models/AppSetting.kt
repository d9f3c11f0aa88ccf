/*
 * Store settings held as nullable nested groups, with every group and field null by default.
 */
package com.elmerio.models

data class AppSetting(val stockManagement: StockManagement? = null, val products: Products? = null, val quickCheckout: QuickCheckout? = null) {
    data class StockManagement(val isEnabled: Boolean? = null)
    data class Products(val showPriceAsDash: Boolean? = null)
    data class QuickCheckout(val data: Data? = null) {
        data class Data(val emailRequired: Long? = null)
    }
}
