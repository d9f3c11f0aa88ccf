package com.elmerio.features.hostStoreFragment.branches

import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.BranchesRepository
import com.elmerio.models.Branch

class BranchesViewModel(val repository: BranchesRepository) : BaseViewModel() {
    fun addStoreBranch(branch: Branch) = launchRequest(repository.addStoreBranch(branch.id), {})
}
