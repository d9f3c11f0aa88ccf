/*
 * Collects a new user's name and mobile and registers them through the view model. On the
 * code-sent action it opens the verification screen, flagged as a registration. That screen hands
 * its login back under the "registration" result key, which goes to CallbackDispatcher. When the
 * view model's state becomes COMPLETED, the back stack is popped through the login screen.
 */
package com.elmerio.features.authentication.registerNewUser

import actions.BaseAction
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.login.callbacks.CallbackDispatcher
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.features.authentication.verification.VerificationCodeSentAction
import databinding.RegisterBinding
import registration.RegisterNewUserState

/** A new user's sign-up: name and mobile, then the code sent to the mobile; the verified login completes it. */
open class RegisterNewUserFragment : BaseFragment<RegisterBinding, RegisterNewUserViewModel>() {
    /**
     * Renames the property getter on the JVM, since the getViewModel() override below would
     * otherwise clash with it.
     */
    @get:JvmName("viewModelValue")
    val viewModel: RegisterNewUserViewModel by viewModels()

    override fun getViewModel() = viewModel
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = RegisterBinding.inflate(inflater, container, false)

    /** What the request sends besides the name and mobile. */
    open fun details() = mapOf<String, String?>()

    override fun initViews() {
        setFragmentResultListener("registration") { _, result -> CallbackDispatcher(viewModel, 5)(result.getSerializable("login")) }
        // The inclusive pop removes the login screen too, along with every screen above it.
        viewModel.state.observe(viewLifecycleOwner) { if (it == RegisterNewUserState.COMPLETED) findNavController().popBackStack(R.id.login_fragment, true) }
    }

    override fun setupListeners() = binding!!.run {
        btnRegister.setOnClickListener {
            // The "name" pair is added after details(), so it replaces any "name" key a subclass
            // returns.
            when {
                // The name is checked before the phone, so a tap shows at most one error, and the
                // request goes out only when both checks pass.
                etName.text.isBlank() -> etName.error = getString(R.string.register_name)
                !phoneView.isValid() -> phoneView.error = getString(R.string.login_invalid)
                else -> viewModel.register(phoneView.data, details() + ("name" to etName.text.toString()))
            }
        }
    }

    override fun handleAction(action: BaseAction) = if (action is VerificationCodeSentAction)
        navigate(R.id.verification_fragment, bundleOf("auth_model" to action.authModel, "is_registration" to true)) else super.handleAction(action)
}
