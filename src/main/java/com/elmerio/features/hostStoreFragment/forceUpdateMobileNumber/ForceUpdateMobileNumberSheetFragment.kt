package com.elmerio.features.hostStoreFragment.forceUpdateMobileNumber

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ui.click.ClickHandler
import bindings.ContactFormBinding
import bindings.ForceUpdateMobileNumberSheetBinding
import com.elmerio.R
import com.elmerio.bases.BaseSheetFragment
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.AuthRepository
import com.elmerio.features.authentication.verification.VerificationCodeSentAction

class ForceUpdateMobileNumberViewModel(val repository: AuthRepository) : BaseViewModel()

/** Asks the user for a mobile number; a code is sent to it and verified on the verification screen. */
class ForceUpdateMobileNumberSheetFragment : BaseSheetFragment<ForceUpdateMobileNumberSheetBinding>() {
    val viewModel = viewModels<ForceUpdateMobileNumberViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ContactFormBinding.inflate(inflater, container)

    override fun initViews(binding: ForceUpdateMobileNumberSheetBinding) {
        binding.emailInput.visibility = View.GONE
        binding.btnConfirm.setOnClickListener(ClickHandler(4, binding, this))
        observe(viewModel.value) {
            if (it is VerificationCodeSentAction) {
                findNavController().navigate(R.id.verification_fragment, bundleOf("auth_model" to it.authModel))
                dismiss()
            }
        }
    }
}
