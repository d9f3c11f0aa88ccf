package com.elmerio.features.store.orderDetails.subControllers

import app.ui.dispatch.ActionDispatcher
import com.elmerio.views.sheets.ConfirmSheetFragment

class CancelOrderSheetFragment : ConfirmSheetFragment() {
    override val onDismissClick: (Any?) -> Any? = ActionDispatcher(this, 6)
}

class OrderOptionDetailsSheetFragment : ConfirmSheetFragment() {
    override val onDismissClick: (Any?) -> Any? = ActionDispatcher(this, 7)
}
