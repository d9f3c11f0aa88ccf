package com.elmerio.features.appPreviewQrCode

import androidx.lifecycle.MutableLiveData
import app.dispatch.SwitchLambda
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.ContentRepository

/** The app preview's link (for its QR code), fetched when the view model is made. */
class AppPreviewQrCodeViewModel(val repository: ContentRepository) : BaseViewModel() {
    val previewLink = MutableLiveData<String?>()

    init {
        // init runs once per view model, which outlives configuration changes, so the link is
        // fetched only once.
        SwitchLambda(this, 28)(null)
    }
}
