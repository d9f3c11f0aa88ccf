package com.elmerio.features.hostStoreFragment.forceUpdateMobileNumber

import com.elmerio.bases.BaseViewModel

class ForceUpdateMobileNumberViewModel : BaseViewModel()
