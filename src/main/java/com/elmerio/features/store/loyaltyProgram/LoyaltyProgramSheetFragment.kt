package com.elmerio.features.store.loyaltyProgram

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.viewModels
import app.ui.listeners.ClickDispatcher
import com.elmerio.R
import com.elmerio.views.sheets.ConfirmSheetFragment

/** The loyalty program sheet, a dialog of the main graph: Claim redeems the prize "prize_id", then goes back. */
class LoyaltyProgramSheetFragment : ConfirmSheetFragment() {
    /**
     * A view model scoped to this sheet, not shared with the program screen.
     */
    val viewModel = viewModels<LoyaltyProgramViewModel>()

    /**
     * requireArguments throws without arguments. A missing "prize_id" reads as 0.
     */
    override val onConfirmClick: (Any?) -> Any? = { viewModel.value.redeem(requireArguments().getLong("prize_id")) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<Button>(R.id.btnConfirm).setText(R.string.claim)
        // After a redeem, the dispatcher runs as if the view had been clicked.
        observe(viewModel.value) { if (it is RedeemedAction) ClickDispatcher(this, 13).onClick(view) }
    }
}
