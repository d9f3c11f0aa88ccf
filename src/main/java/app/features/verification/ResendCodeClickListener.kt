/*
 * Handles taps on the resend-code links: each tap clears the error text and asks the fragment's
 * view model to resend the code through the channel picked by type.
 */
package app.features.verification

import android.view.View
import com.elmerio.features.authentication.verification.VerificationFragment
import com.elmerio.models.AuthModel

class ResendCodeClickListener(
    val fragment: VerificationFragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val binding = fragment.binding
        when (type) {

            0 -> {
                binding?.tvError?.setText("")
                fragment.viewModel.resendCode(fragment.authModel, AuthModel.ResendCodeType.SMS)
            }
            1 -> {
                binding?.tvError?.setText("")
                fragment.viewModel.resendCode(fragment.authModel, AuthModel.ResendCodeType.Voice)
            }
            else -> {
                binding?.tvError?.setText("")
                fragment.viewModel.resendCode(fragment.authModel, AuthModel.ResendCodeType.Email)
            }
        }
    }
}
