package com.elmerio.features.hostStoreFragment.branches

import com.elmerio.views.sheets.ConfirmSheetFragment

/** The store's branches; the button closes the sheet. */
class BranchesSheetFragment : ConfirmSheetFragment(5)
