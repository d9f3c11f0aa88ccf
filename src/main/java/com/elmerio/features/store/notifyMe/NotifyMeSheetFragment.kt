package com.elmerio.features.store.notifyMe

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.click.ClickHandler
import app.ui.dispatch.NotifyMeSheetEvent
import bindings.ContactFormBinding
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.ProductsRepository
import com.elmerio.models.AvailabilityNotify
import com.elmerio.views.sheets.ConfirmSheetFragment

class NotifyMeSheetViewModel(val repository: ProductsRepository) : BaseViewModel()

/**
 * Asks to be told when a product's variant ("product_id", "variant_id") is back, by the ways in "availability";
 * the button closes the sheet.
 */
class NotifyMeSheetFragment : ConfirmSheetFragment(21) {
    val viewModel = viewModels<NotifyMeSheetViewModel>()
    val availability = lazy { arguments?.getSerializable("availability") as? AvailabilityNotify ?: AvailabilityNotify() }
    val productId = lazy { arguments?.getString("product_id") }
    val variantId = lazy { arguments?.getString("variant_id") }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = ContactFormBinding.inflate(layoutInflater, view as ViewGroup).also { view.addView(it.root, 1) }
        if (availability.value.email != true) binding.emailInput.visibility = View.GONE
        if (availability.value.sms != true) binding.phoneView.visibility = View.GONE
        binding.btnSend.setOnClickListener(ClickHandler(13, binding, this))
        observe(viewModel.value) { if (it == NotifyMeSheetEvent.completed) dismiss() }
    }
}
