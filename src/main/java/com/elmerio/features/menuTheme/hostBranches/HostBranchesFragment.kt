package com.elmerio.features.menuTheme.hostBranches

import com.elmerio.bases.HostFragment
import com.elmerio.features.menuTheme.branches.BranchesFragment

/** Hosts the branch screens. */
class HostBranchesFragment : HostFragment(19) {
    override fun initViews() { host(BranchesFragment()) }
}
