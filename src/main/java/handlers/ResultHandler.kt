package handlers

import com.elmerio.features.authentication.verification.VerificationCodeSentAction
import com.elmerio.features.authentication.login.LoginViewModel
import com.elmerio.models.AuthModel

/** A request's result handler, by kind: 17, the login code was sent to [argument]. */
class ResultHandler(private val kind: Int, private val target: Any?, private val argument: Any?) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            // Other kinds do nothing. target must be a LoginViewModel and argument an AuthModel,
            // or the cast throws.
            17 -> (target as LoginViewModel).sendEvent(VerificationCodeSentAction(argument as AuthModel))
        }
    }
}
