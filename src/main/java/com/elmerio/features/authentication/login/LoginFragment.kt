/*
 * Shows one sign-in field at a time, the phone field by default, and flips to email and back when
 * the switch text is clicked. Register, the three social buttons and the login button each go to a
 * dispatcher object built with this fragment. A VerificationCodeSentAction from the view model
 * opens the verification screen with the auth model.
 */
package com.elmerio.features.authentication.login

import actions.BaseAction
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.clicks.DispatchClickListener
import app.login.callbacks.CallbackDispatcher
import app.login.callbacks.SocialLoginClick
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.features.authentication.verification.VerificationCodeSentAction
import databinding.LoginBinding

/** Sign-in by mobile or email (the switch toggles), or through a social account. */
class LoginFragment : BaseFragment<LoginBinding, LoginViewModel>() {
    /**
     * Kept as the Lazy itself; the JvmName keeps its getter from clashing with getViewModel().
     */
    @get:JvmName("viewModelLazy")
    val viewModel = viewModels<LoginViewModel>()
    var isEmailLogin = false
    /**
     * False when there is no binding as well as when the view reports invalid input.
     */
    val isPhoneValid get() = binding?.phoneView?.isValid() == true
    val isEmailValid get() = binding?.emailView?.isValid() == true

    override fun getViewModel() = viewModel.value
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = LoginBinding.inflate(inflater, container, false)

    override fun initViews() = showLoginType()

    private fun showLoginType() = binding!!.run {
        phoneView.visibility = if (isEmailLogin) View.GONE else View.VISIBLE
        emailView.visibility = if (isEmailLogin) View.VISIBLE else View.GONE
    }

    override fun setupListeners() = binding!!.run {
        tvSwitchLoginType.setOnClickListener {
            isEmailLogin = !isEmailLogin
            showLoginType()
        }
        tvRegister.setOnClickListener { CallbackDispatcher(this@LoginFragment, 0)(null) }
        btnGoogle.setOnClickListener(SocialLoginClick(this@LoginFragment, "google", 0)::invoke)
        btnFacebook.setOnClickListener(SocialLoginClick(this@LoginFragment, "facebook", 1)::invoke)
        btnApple.setOnClickListener(SocialLoginClick(this@LoginFragment, "apple", 2)::invoke)
        btnLogin.setOnClickListener(DispatchClickListener(15, this@LoginFragment, this))
    }

    /**
     * Any other action, errors included, falls through to BaseFragment's handling.
     */
    override fun handleAction(action: BaseAction) =
        if (action is VerificationCodeSentAction) navigate(R.id.verification_fragment, bundleOf("auth_model" to action.authModel)) else super.handleAction(action)
}
