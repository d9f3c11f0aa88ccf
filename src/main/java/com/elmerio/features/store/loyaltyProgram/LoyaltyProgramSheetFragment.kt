package com.elmerio.features.store.loyaltyProgram

import com.elmerio.views.sheets.ConfirmSheetFragment

/** The loyalty program sheet, a dialog of the main graph; the button goes back. */
class LoyaltyProgramSheetFragment : ConfirmSheetFragment(13)
