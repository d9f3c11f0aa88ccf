/*
 * Sends a notify-me request for a product's id and passes the response to an ActionDispatcher
 * bound to this view model.
 */
package com.elmerio.features.store.notifyMe

import app.ui.dispatch.ActionDispatcher
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.ProductsRepository
import com.elmerio.models.Product

class NotifyMeSheetViewModel(val repository: ProductsRepository) : BaseViewModel() {
    fun notifyMe(product: Product) = launchRequest(repository.notifyMe(product.id), ActionDispatcher(this, 0))
}
