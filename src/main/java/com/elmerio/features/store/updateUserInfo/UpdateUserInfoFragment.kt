/*
 * Lets the user change the mobile or email chosen by the "auth_type" argument, which defaults to
 * mobile. initViews builds an AuthModel for that type. It hands the send button to a click handler
 * along with this fragment and the form. When a VerificationCodeSentAction arrives, the screen
 * navigates to verification with the action's AuthModel.
 */
package com.elmerio.features.store.updateUserInfo

import actions.BaseAction
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.ui.click.ClickHandler
import bindings.ContactFormBinding
import bindings.UpdateUserInfoBinding
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.AuthRepository
import com.elmerio.features.authentication.verification.VerificationCodeSentAction
import com.elmerio.models.AuthModel

class UpdateUserInfoViewModel(val repository: AuthRepository) : BaseViewModel()

/** Changes the user's mobile or email (argument "auth_type"); the new one is verified on the verification screen. */
class UpdateUserInfoFragment : BaseFragment<UpdateUserInfoBinding, UpdateUserInfoViewModel>() {
    val viewModel = viewModels<UpdateUserInfoViewModel>()
    var authModel = AuthModel()

    override fun getViewModel() = viewModel.value
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ContactFormBinding.inflate(inflater, container)

    override fun initViews() {
        // A missing argument, or one that is not a TabType, falls back to Mobile.
        authModel = AuthModel(arguments?.getSerializable("auth_type") as? AuthModel.TabType ?: AuthModel.TabType.Mobile)
        binding!!.btnSend.setOnClickListener(ClickHandler(18, this, binding))
    }

    override fun handleAction(action: BaseAction) {
        super.handleAction(action)
        // Other actions are left to the base handler called above.
        if (action is VerificationCodeSentAction) navigate(R.id.verification_fragment, bundleOf("auth_model" to action.authModel))
    }
}
