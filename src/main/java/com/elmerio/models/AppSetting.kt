package com.elmerio.models

data class AppSetting(val stockManagement: StockManagement? = null) {
    data class StockManagement(val isEnabled: Boolean? = null)
}
