package com.elmerio.features.store.notifyMe

import com.elmerio.views.sheets.ConfirmSheetFragment

/** Asks to be told when a product is back; the button closes the sheet. */
class NotifyMeSheetFragment : ConfirmSheetFragment(21)
