package com.elmerio.features.store.qrCode

import app.login.callbacks.CallbackDispatcher
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.ProductsRepository

/** A category's own data (its title); its state becomes a CategoryState. */
class QrCodeViewModel(val repository: ProductsRepository) : BaseViewModel() {
    /**
     * Each response is handed to a dispatcher bound to this view model.
     */
    fun loadCategory(id: Long) = launchRequest(repository.category(id), { CallbackDispatcher(this, 28)(it) })
}
