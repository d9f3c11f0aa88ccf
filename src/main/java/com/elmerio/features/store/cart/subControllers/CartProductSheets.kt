package com.elmerio.features.store.cart.subControllers

import androidx.fragment.app.viewModels
import com.elmerio.features.store.cart.CartViewModel
import com.elmerio.views.sheets.ConfirmSheetFragment
import java.io.File

/** Asks to remove a cart product; confirming runs [onDeleteConfirmed] and closes. */
class DeleteCartProductSheetFragment : ConfirmSheetFragment(0) {
    var onDeleteConfirmed: (() -> Unit)? = null
}

/** Asks for a special price; confirming runs [onConfirm]. */
class SpecialPriceSheetFragment : ConfirmSheetFragment(1) {
    var onConfirm: (() -> Unit)? = null
}

/** Uploads an image for the cart product in argument "product_id" through the cart's view model. */
class UploadImagesSheetFragment : ConfirmSheetFragment(2) {
    var file: File? = null
    var imageName: String? = null
    val productId: Long get() = requireArguments().getLong("product_id")
    val cartViewModel = viewModels<CartViewModel>({ requireParentFragment() })
}
