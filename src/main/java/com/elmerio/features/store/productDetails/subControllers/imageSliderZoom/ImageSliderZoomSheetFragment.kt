package com.elmerio.features.store.productDetails.subControllers.imageSliderZoom

import app.login.callbacks.CallbackDispatcher
import com.elmerio.views.sheets.ConfirmSheetFragment

/** A product's images (argument "message": their URLs), zoomable. */
class ImageSliderZoomSheetFragment : ConfirmSheetFragment() {
    /**
     * Dismiss clicks go to a dispatcher bound to this sheet.
     */
    override val onDismissClick = CallbackDispatcher(this, 1)
}
