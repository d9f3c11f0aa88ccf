package com.elmerio.features.authentication.registerNewUser

import androidx.lifecycle.MutableLiveData
import com.elmerio.bases.BaseViewModel
import com.elmerio.models.LoginModel

class RegisterNewUserViewModel : BaseViewModel() {
    val loginModel = MutableLiveData<LoginModel>()
}
