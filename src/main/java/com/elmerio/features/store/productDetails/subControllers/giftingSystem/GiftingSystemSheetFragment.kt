/*
 * A two-step gift sheet. It starts at step 1, makes the delivery date include time, and lists the
 * product's images as numbered choices that set selectedImageUrl. Next clicks go to a
 * DispatchClickListener with the binding and the sheet. It dismisses when GiftSentAction arrives.
 * GiftingSystemViewModel adds only the repository to BaseViewModel.
 */
package com.elmerio.features.store.productDetails.subControllers.giftingSystem

import actions.BaseAction
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.clicks.DispatchClickListener
import com.elmerio.R
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.ProductsRepository
import com.elmerio.models.ProductDetails
import com.google.gson.Gson
import databinding.GiftingSystemSheetBinding
import screens.StepperFragment
import stepper.GiftStep

object GiftSentAction : BaseAction

class GiftingSystemViewModel(val repository: ProductsRepository) : BaseViewModel()

/** Sends the product (argument "product", JSON) as a gift in two steps: text and image, then sender and receiver. */
class GiftingSystemSheetFragment : StepperFragment() {
    val viewModel = viewModels<GiftingSystemViewModel>()
    /**
     * Empty until an image is tapped; an image with a null url sets it back to empty.
     */
    var selectedImageUrl = ""
    /**
     * An empty string when the "default_gift_text" key is absent.
     */
    val defaultGiftText get() = languageWords().blocks.buyAsGift["default_gift_text"].orEmpty()

    /**
     * Parses the JSON again on every call, so each call returns a new object.
     */
    fun product(): ProductDetails = Gson().fromJson(requireArguments().getString("product"), ProductDetails::class.java)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        GiftingSystemSheetBinding(inflater.inflate(R.layout.sheet_gift, container, false))

    override fun initViews(binding: GiftingSystemSheetBinding) {
        binding.stepperView.setStep(GiftStep.STEP_1)
        binding.giftReceiverLayout.deliveryDateView.withTime = true
        product().images.orEmpty().forEachIndexed { i, image ->
            binding.giftMessageLayout.imagesContainer.addView(TextView(context).apply {
                // Labels count from 1, so the first image shows "1".
                text = "${i + 1}"
                setOnClickListener { selectedImageUrl = image.url.orEmpty() }
            })
        }
        binding.btnNext.setOnClickListener(DispatchClickListener(14, binding, this))
        observe(viewModel.value) { if (it == GiftSentAction) dismiss() }
    }
}
