package com.elmerio.features.store.cart.subControllers

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.elmerio.R
import com.elmerio.models.OfferModel

/** A sheet that shows one text. */
abstract class TextSheetFragment : DialogFragment() {
    abstract fun text(): String?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        (inflater.inflate(R.layout.sheet_text, container, false) as TextView).apply { text = text() }
}

/** The cart's special offers, argument "special_offers". */
class SpecialOfferSheetFragment : TextSheetFragment() {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun text() = (requireArguments().getSerializable("special_offers") as List<OfferModel>).joinToString("\n") { it.title ?: "" }
}

/** Tells that the special price was applied, argument "message". */
class SpecialPriceSuccessSheetFragment : TextSheetFragment() {
    var onSuccessClosed: () -> Unit = {}
    var onFailureClosed: () -> Unit = {}

    override fun text() = requireArguments().getString("message")

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onSuccessClosed()
    }
}

/** Asks before a product leaves the cart. */
class DeleteCartProductSheetFragment : DialogFragment()

/** Asks for a special price. */
class SpecialPriceSheetFragment : DialogFragment()
