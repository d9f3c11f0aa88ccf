package com.elmerio.features.store.productDetails

import actions.BaseAction
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.ProductsRepository

object QuickOrderSentAction : BaseAction

class ProductDetailsViewModel(val repository: ProductsRepository) : BaseViewModel() {
    fun quickOrder(countryCode: String, mobile: String, productId: Long, email: String?, name: String) =
        launchRequest(repository.quickOrder(countryCode, mobile, productId, email, name), { sendEvent(QuickOrderSentAction) })
}
