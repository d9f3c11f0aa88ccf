/*
 * A confirm sheet that lists the given scopes as tappable rows; the last row tapped becomes
 * selectedScope. The confirm button goes through DispatchClickListener with the binding. View
 * model events stop the button's loading on an error and dismiss the sheet once
 * BranchChangedAction arrives.
 */
package com.elmerio.features.hostStoreFragment.branches

import actions.BaseAction
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.clicks.DispatchClickListener
import com.elmerio.R
import com.elmerio.models.StoreScope
import com.elmerio.views.sheets.ConfirmSheetFragment
import databinding.BranchesSheetBinding
import events.ErrorEvent

object BranchChangedAction : BaseAction

/** The store's branches ([scopes]): applying moves the app to the one tapped; the sheet's button closes it. */
class BranchesSheetFragment : ConfirmSheetFragment(5) {
    /**
     * Kept as the Lazy itself and read through value.
     */
    val viewModel = viewModels<BranchesViewModel>()
    /**
     * Must be set before the view is created, since the rows are built only once, in
     * onViewCreated.
     */
    var scopes: List<StoreScope> = emptyList()
    var selectedScope: StoreScope? = null
    val scopeShared get() = graph.themeHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = BranchesSheetBinding(layoutInflater.inflate(R.layout.sheet_input, view as ViewGroup, false))
        view.addView(binding.root, 0)
        binding.input.visibility = View.GONE
        (binding.root as ViewGroup).run {
            // Each row is inserted before the root's last child, so that child stays at the end.
            scopes.forEach { scope ->
                addView(TextView(context).apply {
                    text = scope.name
                    setOnClickListener { selectedScope = scope }
                }, childCount - 1)
            }
        }
        binding.btnConfirm.setOnClickListener(DispatchClickListener(29, this, binding))
        observe(viewModel.value) {
            if (it is ErrorEvent) binding.btnConfirm.showLoading(false, false)
            if (it == BranchChangedAction) dismiss()
        }
    }
}
