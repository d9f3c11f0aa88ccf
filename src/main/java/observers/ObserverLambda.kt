package observers

import com.elmerio.bases.BaseViewModel
import com.elmerio.features.authentication.verification.VerificationCodeSentAction
import com.elmerio.models.AuthModel

/** A request's result, by kind: 14, a verification code was sent to [data]. */
class ObserverLambda(private val kind: Int, private val target: Any?, private val data: Any?) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            // Only kind 14 acts. target must be a BaseViewModel and data an AuthModel, or the cast
            // throws.
            14 -> (target as BaseViewModel).sendEvent(VerificationCodeSentAction(data as AuthModel))
        }
    }
}
