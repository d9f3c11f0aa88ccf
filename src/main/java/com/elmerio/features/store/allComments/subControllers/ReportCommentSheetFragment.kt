/*
 * A confirm sheet whose dismiss click is a SwitchLambda bound to the sheet.
 */
package com.elmerio.features.store.allComments.subControllers

import app.dispatch.SwitchLambda
import com.elmerio.views.sheets.ConfirmSheetFragment

class ReportCommentSheetFragment : ConfirmSheetFragment() {
    override val onDismissClick = SwitchLambda(this, 0)
}
