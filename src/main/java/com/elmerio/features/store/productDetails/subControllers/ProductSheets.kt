package com.elmerio.features.store.productDetails.subControllers

import androidx.core.os.bundleOf
import app.dispatch.SwitchLambda
import com.elmerio.models.Product
import com.elmerio.views.sheets.ConfirmSheetFragment

class Image3dBottomSheetFragment : ConfirmSheetFragment() {
    override val onDismissClick = SwitchLambda(this, 16)
}

/** A product of a group (argument "product_id"); confirming hands it to the opener ("product_group" result). */
class ProductGroupSheetFragment : ConfirmSheetFragment() {
    override val onConfirmClick = SwitchLambda(this, 17)
    /**
     * The confirmed value is a Product carrying only the id.
     */
    override fun confirmValue() = Product(requireArguments().getLong("product_id"))

    /**
     * Posted to the parent manager, which is the opener's child manager. That is where
     * ProductDetailsFragment listens for "product_group".
     */
    fun show(product: Product) = parentFragmentManager.setFragmentResult("product_group", bundleOf("product_id" to product.id))
}
