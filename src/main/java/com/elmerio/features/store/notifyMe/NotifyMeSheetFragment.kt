package com.elmerio.features.store.notifyMe

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.click.ClickHandler
import app.ui.dispatch.NotifyMeSheetEvent
import bindings.ContactFormBinding
import bindings.NotifyMeSheetBinding
import com.elmerio.bases.BaseSheetFragment
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.ProductsRepository
import com.elmerio.models.AvailabilityNotify

class NotifyMeSheetViewModel(val repository: ProductsRepository) : BaseViewModel()

/** Asks to be told when a product's variant ("product_id", "variant_id") is back, by the ways in "availability". */
class NotifyMeSheetFragment : BaseSheetFragment<NotifyMeSheetBinding>() {
    val viewModel = viewModels<NotifyMeSheetViewModel>()
    val availability = lazy { arguments?.getSerializable("availability") as? AvailabilityNotify ?: AvailabilityNotify() }
    val productId = lazy { arguments?.getString("product_id") }
    val variantId = lazy { arguments?.getString("variant_id") }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ContactFormBinding.inflate(inflater, container)

    override fun initViews(binding: NotifyMeSheetBinding) {
        if (availability.value.email != true) binding.emailInput.visibility = View.GONE
        if (availability.value.sms != true) binding.phoneView.visibility = View.GONE
        binding.btnConfirm.setOnClickListener(ClickHandler(13, binding, this))
        observe(viewModel.value) { if (it == NotifyMeSheetEvent.completed) dismiss() }
    }
}
