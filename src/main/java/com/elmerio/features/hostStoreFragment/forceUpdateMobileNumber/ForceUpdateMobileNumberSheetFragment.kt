/*
 * Asks for a mobile number in a sheet with the email field hidden; the send button goes through
 * ClickHandler. A VerificationCodeSentAction opens the verification screen without the
 * registration flag. A "verification" result is heard on the parent fragment's parent manager,
 * wrapped with its message in a BaseModel and passed to CallbackDispatcher. A MessageEvent shows a
 * toast and closes the sheet.
 */
package com.elmerio.features.hostStoreFragment.forceUpdateMobileNumber

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.login.callbacks.CallbackDispatcher
import app.ui.click.ClickHandler
import bindings.ContactFormBinding
import com.elmerio.R
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.AuthRepository
import com.elmerio.features.authentication.verification.VerificationCodeSentAction
import com.elmerio.models.BaseModel
import com.elmerio.views.CustomToast
import com.elmerio.views.sheets.ConfirmSheetFragment
import events.MessageEvent

class ForceUpdateMobileNumberViewModel(val repository: AuthRepository) : BaseViewModel()

/** Asks the user for a mobile number ("message" says why); a code is sent to it, to verify on the verification screen, which then closes it. */
class ForceUpdateMobileNumberSheetFragment : ConfirmSheetFragment() {
    val viewModel = viewModels<ForceUpdateMobileNumberViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The form's root is added at index 1 of the sheet's view.
        val binding = ContactFormBinding.inflate(layoutInflater, view as ViewGroup).also { view.addView(it.root, 1) }
        binding.emailInput.visibility = View.GONE
        binding.btnSend.setOnClickListener(ClickHandler(4, binding, this))
        parentFragment!!.parentFragmentManager.setFragmentResultListener("verification", this) { _, result ->
            CallbackDispatcher(viewModel.value, 27)(BaseModel(message = result.getString("message")))
        }
        observe(viewModel.value) {
            if (it is VerificationCodeSentAction) findNavController().navigate(R.id.verification_fragment, bundleOf("auth_model" to it.authModel))
            if (it is MessageEvent) {
                // The toast goes through the parent's manager, so dismissing the sheet right after
                // does not remove it.
                CustomToast().apply { arguments = bundleOf("message" to it.message) }.show(parentFragmentManager, "MessagesDialog")
                dismiss()
            }
        }
    }
}
