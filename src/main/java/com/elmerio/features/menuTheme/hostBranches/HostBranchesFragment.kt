package com.elmerio.features.menuTheme.hostBranches

import com.elmerio.bases.HostFragment

/** Hosts the branch screens. */
class HostBranchesFragment : HostFragment(19)
