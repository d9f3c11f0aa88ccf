/*
 * A currency sheet whose dismiss click goes through an action dispatcher bound to it.
 */
package com.elmerio.features.store.settings.subControllers

import app.ui.dispatch.ActionDispatcher
import com.elmerio.views.sheets.ConfirmSheetFragment

class SettingsCurrencySheetFragment : ConfirmSheetFragment() {
    override val onDismissClick: (Any?) -> Any? = ActionDispatcher(this, 2)
}
