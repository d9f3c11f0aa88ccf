/*
 * Shows the code entry, runs a resend countdown, and routes the verify button through
 * DispatchClickListener. Results come back as actions: an error fills the error text, and a resent
 * code restarts the countdown. A login closes the screen in one of three ways, depending on where
 * the flow began.
 */
package com.elmerio.features.authentication.verification

import actions.BaseAction
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.clicks.DispatchClickListener
import app.databinding.VerificationFragmentBinding
import app.features.verification.ResendCountdownTimer
import com.elmerio.R
import com.elmerio.models.AuthModel
import com.elmerio.models.LanguageWords
import dagger.hilt.android.AndroidEntryPoint
import events.ErrorEvent
import javax.inject.Inject

/** Takes the code sent to the "auth_model" mobile or email; after a countdown the code can be sent again. */
@AndroidEntryPoint
class VerificationFragment : Hilt_VerificationFragment<VerificationFragmentBinding, VerificationViewModel>() {
    @Inject
    lateinit var languageWords: LanguageWords

    /**
     * Renames the JVM getter so it does not clash with the getViewModel() override.
     */
    @get:JvmName("viewModelValue")
    val viewModel: VerificationViewModel by viewModels()
    /**
     * Read once, on first use; requireArguments throws when there are no arguments, and the cast
     * fails if "auth_model" is missing or of another type.
     */
    val authModel by lazy { requireArguments().getSerializable("auth_model") as AuthModel }
    /**
     * A Lazy read through value, not a delegate; it is false when the key is absent and null only
     * without arguments, and both take the non-registration path.
     */
    val isRegistration = lazy { arguments?.getBoolean("is_registration") }
    private var timer: CountDownTimer? = null

    override fun getViewModel() = viewModel
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = VerificationFragmentBinding.inflate(inflater, container, false)
    override fun initViews() = startTimer()
    override fun setupListeners() = binding!!.run { btnVerify.setOnClickListener(DispatchClickListener(20, this, this@VerificationFragment)) }

    private fun startTimer() {
        // The old countdown is cancelled first, so a resend never leaves two timers running; a
        // missing "resend_code_in" word passes an empty string.
        timer?.cancel()
        timer = ResendCountdownTimer(languageWords.mobileApp.strings["resend_code_in"].orEmpty(), this).start()
    }

    override fun handleAction(action: BaseAction) {
        when (action) {
            is ErrorEvent -> binding?.tvError?.text = action.error.errorMessage
            is CodeResentAction -> startTimer()
            // A registration's screen takes the login; a sign-in closes; a change goes back (to the asking sheet with the message)
            is LoggedInAction -> if (isRegistration.value == true) {
                setFragmentResult("registration", bundleOf("login" to action.login))
                findNavController().popBackStack()
            } else findNavController().run {
                // popBackStack returns false when the destination is not on the back stack. So the
                // login screen is tried first, then update_user_info_fragment, and only when
                // neither is found does the message go out as a result.
                if (!popBackStack(R.id.login_fragment, true) && !popBackStack(R.id.update_user_info_fragment, true)) {
                    setFragmentResult("verification", bundleOf("message" to action.message))
                    popBackStack()
                }
            }
        }
    }
}
