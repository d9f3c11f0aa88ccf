package com.elmerio.features.store.settings.subControllers

import com.elmerio.views.sheets.ConfirmSheetFragment

/** A setting's options; the button closes the sheet. */
class SettingsOptionsSheetFragment : ConfirmSheetFragment(23)
