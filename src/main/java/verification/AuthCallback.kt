package verification

import com.elmerio.bases.BaseViewModel
import com.elmerio.features.authentication.verification.VerificationCodeSentAction
import com.elmerio.models.AuthModel

/** A sign-in request's result, by kind: 20, a verification code was sent to [authModel]. */
class AuthCallback(private val kind: Int, private val target: Any?, private val authModel: AuthModel) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            // For kind 20, target must be a BaseViewModel or this throws; other kinds do nothing.
            20 -> (target as BaseViewModel).sendEvent(VerificationCodeSentAction(authModel))
        }
    }
}
