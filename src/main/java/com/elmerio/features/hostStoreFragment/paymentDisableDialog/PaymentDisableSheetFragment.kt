package com.elmerio.features.hostStoreFragment.paymentDisableDialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.callbacks.MultiCaseLambda
import com.elmerio.R
import com.elmerio.views.sheets.ConfirmSheetFragment

/** Tells that payment is off for now; the button closes it. */
class PaymentDisableSheetFragment : ConfirmSheetFragment() {
    override val onConfirmClick = MultiCaseLambda(this, 1)

    /**
     * Replaces the base sheet's text with the payment-off message.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = view.findViewById<TextView>(R.id.tvText).setText(R.string.payment_disabled)
}
