/*
 * Aliases InjectingFragment as the base that BranchesFragment extends.
 */
package com.elmerio.features.menuTheme.branches

typealias Hilt_BranchesFragment<B, VM> = com.elmerio.bases.InjectingFragment<B, VM>
