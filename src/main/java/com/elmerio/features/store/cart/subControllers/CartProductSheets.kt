package com.elmerio.features.store.cart.subControllers

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import app.login.callbacks.CallbackDispatcher
import com.elmerio.R
import com.elmerio.features.store.cart.CartViewModel
import com.elmerio.views.sheets.ConfirmSheetFragment
import java.io.File

/** Asks to remove a cart product; confirming runs [onDeleteConfirmed] and closes. */
class DeleteCartProductSheetFragment : ConfirmSheetFragment(0) {
    /**
     * Set by the opener. While it is null, confirming runs nothing.
     */
    var onDeleteConfirmed: (() -> Unit)? = null
    override val onDismissClick = CallbackDispatcher(this, 7)
}

/** Asks for a special price; confirming runs [onConfirm]. */
class SpecialPriceSheetFragment : ConfirmSheetFragment(1) {
    var onConfirm: (() -> Unit)? = null
    override val onDismissClick = CallbackDispatcher(this, 8)
}

/** Uploads an image (tap the text to pick) for the cart product in argument "product_id" through the cart's view model. */
class UploadImagesSheetFragment : ConfirmSheetFragment(2) {
    var file: File? = null
    var imageName: String? = null
    /**
     * requireArguments throws without arguments. A missing "product_id" reads as 0.
     */
    val productId: Long get() = requireArguments().getLong("product_id")
    /**
     * Scoped to the parent fragment, so the sheet shares the cart's view model and its reload.
     */
    val cartViewModel = viewModels<CartViewModel>({ requireParentFragment() })
    private val picker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        file = uri?.let { File(requireContext().cacheDir, "upload").apply { writeBytes(requireContext().contentResolver.openInputStream(it)!!.readBytes()) } }
        imageName = uri?.lastPathSegment
    }

    /**
     * Tapping the text opens the picker for images only.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = view.findViewById<View>(R.id.tvText).setOnClickListener { picker.launch("image/*") }
}
