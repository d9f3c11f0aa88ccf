package com.elmerio.features.store.rating

import app.callbacks.MultiCaseLambda
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.OrdersRepository

/** An order's products to rate, as its RatingListState. */
class RatingViewModel(val repository: OrdersRepository) : BaseViewModel() {
    /**
     * Each response is handed to a lambda bound to this view model.
     */
    fun loadProducts(orderId: String) = launchRequest(repository.products(orderId), { MultiCaseLambda(this, 2)(it) })
}
