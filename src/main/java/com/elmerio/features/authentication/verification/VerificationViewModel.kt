package com.elmerio.features.authentication.verification

import actions.BaseAction
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.AuthRepository
import com.elmerio.models.AuthModel
import com.elmerio.models.LoginModel

object CodeResentAction : BaseAction

/**
 * The login may be null; the message is what a number change passes back to its sheet.
 */
class LoggedInAction(val login: LoginModel?, val message: String? = null) : BaseAction

/** A code was sent to [authModel]'s mobile or email, to be verified. */
class VerificationCodeSentAction(val authModel: AuthModel) : BaseAction

class VerificationViewModel(val repository: AuthRepository) : BaseViewModel() {
    /**
     * Success restarts the screen's countdown.
     */
    fun resendCode(authModel: AuthModel, type: AuthModel.ResendCodeType) =
        launchRequest(repository.resendCode(authModel, type), { sendEvent(CodeResentAction) })

    /** A right code stores the login it gets. */
    fun verify(authModel: AuthModel, isRegistration: Boolean?) = launchRequest(repository.verify(authModel, isRegistration), { response ->
        response.data?.let { repository.saveLogin(it) }
        // Sent even when data is null, so the screen still moves on; only a non-null login is
        // saved.
        sendEvent(LoggedInAction(response.data, response.message))
    })
}
