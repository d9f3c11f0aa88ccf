package com.elmerio.features.store.profile.subControllers

import app.login.callbacks.CallbackDispatcher
import com.elmerio.views.sheets.ConfirmSheetFragment

/** Asks to delete the account; confirming runs [onDeleteConfirmed] and closes. */
class DeleteAccountSheetFragment : ConfirmSheetFragment(6) {
    var onDeleteConfirmed: (() -> Unit)? = null
    /**
     * Dismiss clicks go to a dispatcher bound to this sheet.
     */
    override val onDismissClick = CallbackDispatcher(this, 22)
}
