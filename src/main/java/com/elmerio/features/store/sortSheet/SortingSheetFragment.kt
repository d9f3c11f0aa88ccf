package com.elmerio.features.store.sortSheet

import com.elmerio.views.sheets.ConfirmSheetFragment

/** The sort options; the button closes the sheet. */
class SortingSheetFragment : ConfirmSheetFragment(24) {
    fun k() = dismiss()
}
