package com.elmerio.features.authentication.login

import actions.BaseAction
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.AuthRepository
import com.elmerio.models.AuthModel

/** The login code was sent to [authModel]. */
class CodeSentAction(val authModel: AuthModel) : BaseAction

class LoginViewModel(val repository: AuthRepository) : BaseViewModel()
