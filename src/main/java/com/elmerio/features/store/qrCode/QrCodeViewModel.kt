package com.elmerio.features.store.qrCode

import app.login.callbacks.CallbackDispatcher
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.ContentRepository

/** The category the app preview's QR code opens on (a CategoryState), fetched when the view model is made. */
class QrCodeViewModel(val repository: ContentRepository) : BaseViewModel() {
    init {
        launchRequest(repository.previewCategory(), { it.data?.let(CallbackDispatcher(this, 28)) })
    }
}
