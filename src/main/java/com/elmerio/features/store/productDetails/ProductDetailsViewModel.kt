/*
 * load puts fetched product details into the state, ignoring a result with no data. quickOrder
 * sends a quick order and then emits QuickOrderSentAction, which the quick order sheet waits for
 * before dismissing.
 */
package com.elmerio.features.store.productDetails

import actions.BaseAction
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.ProductsRepository

/**
 * Sent only from quickOrder's result lambda.
 */
object QuickOrderSentAction : BaseAction

class ProductDetailsViewModel(val repository: ProductsRepository) : BaseViewModel() {
    /** Loads the product by [id] or slug, with its tags, into the state. */
    fun load(id: Any?) = launchRequest(repository.fetchProductDetails(id, true), { it.data?.let(::setState) })

    /**
     * Only the email may be null.
     */
    fun quickOrder(countryCode: String, mobile: String, productId: Long, email: String?, name: String) =
        launchRequest(repository.quickOrder(countryCode, mobile, productId, email, name), { sendEvent(QuickOrderSentAction) })
}
