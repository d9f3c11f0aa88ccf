package com.elmerio.features.menuTheme.hostMenu

import com.elmerio.bases.HostFragment

/** Hosts the menu screens. */
class HostMenuFragment : HostFragment(20)
