/*
 * Holds an AuthRepository and adds nothing else to BaseViewModel.
 */
package com.elmerio.features.authentication.login

import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.AuthRepository

class LoginViewModel(val repository: AuthRepository) : BaseViewModel()
