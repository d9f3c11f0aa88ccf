/*
 * A HostFragment whose first children are a single BranchesFragment, made fresh on each call.
 */
package com.elmerio.features.menuTheme.hostBranches

import androidx.fragment.app.Fragment
import com.elmerio.bases.HostFragment
import com.elmerio.features.menuTheme.branches.BranchesFragment

/** Hosts the branch screens. */
class HostBranchesFragment : HostFragment(19) {
    override fun firstChildren(): Array<Fragment> = arrayOf(BranchesFragment())
}
