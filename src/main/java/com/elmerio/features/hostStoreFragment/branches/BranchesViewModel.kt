package com.elmerio.features.hostStoreFragment.branches

import com.elmerio.bases.BaseViewModel

class BranchesViewModel : BaseViewModel()
