package com.elmerio.models

data class AppSetting(val stockManagement: StockManagement? = null, val products: Products? = null) {
    data class StockManagement(val isEnabled: Boolean? = null)
    data class Products(val showPriceAsDash: Boolean? = null)
}
