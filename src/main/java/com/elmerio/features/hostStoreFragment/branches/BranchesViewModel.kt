/*
 * Loads the branch list and adds a branch to the store through BranchesRepository. After adding,
 * it asks to open the new-address screen for that branch.
 */
package com.elmerio.features.hostStoreFragment.branches

import androidx.core.os.bundleOf
import com.elmerio.R
import com.elmerio.bases.BaseViewModel
import com.elmerio.bases.OpenScreen
import com.elmerio.domain.repositories.BranchesRepository
import com.elmerio.models.Branch

class BranchesViewModel(val repository: BranchesRepository) : BaseViewModel() {
    /** Once added, a new address for the branch opens. */
    fun addStoreBranch(branch: Branch) =
        launchRequest(repository.addStoreBranch(branch.id), { sendEvent(OpenScreen(R.id.add_new_address_fragment, bundleOf("branch" to branch))) })
    /**
     * Null data reaches onLoaded as an empty list.
     */
    fun loadBranches(onLoaded: (List<Branch>) -> Unit) = launchRequest(repository.branches(), { onLoaded(it.data.orEmpty()) })
}
