package com.elmerio.features.store.orderDetails.subControllers

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.listeners.ClickDispatcher
import com.elmerio.models.OrderProduct
import com.elmerio.views.sheets.ConfirmSheetFragment

/** Asks to cancel the order; confirming runs [onCancelConfirmed] and closes. */
class CancelOrderSheetFragment : ConfirmSheetFragment(26) {
    var onCancelConfirmed: (() -> Unit)? = null
}

/** An ordered product's files (argument "files"), each opening its url; the button closes the sheet. */
class OrderProductOptionsSheetFragment : ConfirmSheetFragment(27) {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (arguments?.getSerializable("files") as List<OrderProduct.Files>?)?.forEach { file ->
            (view as ViewGroup).addView(TextView(view.context).apply {
                text = file.name
                setOnClickListener(ClickDispatcher(file, 25))
            })
        }
    }
}
