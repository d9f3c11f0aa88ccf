/*
 * Sends a registration request through the auth repository. On success it emits
 * VerificationCodeSentAction with the same auth model, which the fragment uses to open the
 * verification screen.
 */
package com.elmerio.features.authentication.registerNewUser

import androidx.lifecycle.MutableLiveData
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.AuthRepository
import com.elmerio.features.authentication.verification.VerificationCodeSentAction
import com.elmerio.models.AuthModel
import com.elmerio.models.LoginModel

class RegisterNewUserViewModel(val repository: AuthRepository) : BaseViewModel() {
    val loginModel = MutableLiveData<LoginModel>()

    /** Sends the new user's [details]; a code then goes to [authModel]'s mobile. */
    fun register(authModel: AuthModel, details: Map<String, String?>) =
        launchRequest(repository.register(authModel, details), { sendEvent(VerificationCodeSentAction(authModel)) })
}
