/*
 * A bottom sheet that sends its binding and itself to a DispatchClickListener on submit. It
 * observes its own ProductDetailsViewModel and dismisses when QuickOrderSentAction arrives.
 */
package com.elmerio.features.store.productDetails.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.clicks.DispatchClickListener
import com.elmerio.R
import com.elmerio.bases.BaseSheetFragment
import com.elmerio.features.store.productDetails.ProductDetailsViewModel
import com.elmerio.features.store.productDetails.QuickOrderSentAction
import com.elmerio.models.AppSetting
import databinding.QuickOrderSheetBinding

/** Orders the product "product_id" at once: a name, a mobile and, when quick checkout asks, an email. */
class QuickOrderSheetFragment : BaseSheetFragment<QuickOrderSheetBinding>() {
    /**
     * Holds the Lazy itself; the view model is created on the first .value read.
     */
    val viewModel = viewModels<ProductDetailsViewModel>()
    /**
     * Lazy, so the arguments are read on first use rather than at construction, when they are not
     * yet set.
     */
    val productId = lazy { requireArguments().getLong("product_id") }
    /**
     * A missing quickCheckout setting falls back to a default QuickCheckout().
     */
    val quickCheckout = lazy { (graph.get(AppSetting::class.java) as AppSetting).quickCheckout ?: AppSetting.QuickCheckout() }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        QuickOrderSheetBinding(inflater.inflate(R.layout.sheet_quick_order, container, false))

    override fun initViews(binding: QuickOrderSheetBinding) {
        binding.btnSubmit.setOnClickListener(DispatchClickListener(9, binding, this))
        // Reading value here creates this sheet's own view model instance.
        observe(viewModel.value) { if (it == QuickOrderSentAction) dismiss() }
    }
}
