package com.elmerio.features.hostStoreFragment.branches

import actions.BaseAction
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.clicks.DispatchClickListener
import com.elmerio.R
import com.elmerio.bases.BaseSheetFragment
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.BranchesRepository
import com.elmerio.models.StoreScope
import databinding.BranchesSheetBinding
import events.ErrorEvent

object BranchChangedAction : BaseAction

class BranchesViewModel(val repository: BranchesRepository) : BaseViewModel()

/** The store's branches ([scopes]); confirming moves the app to the one tapped. */
class BranchesSheetFragment : BaseSheetFragment<BranchesSheetBinding>() {
    val viewModel = viewModels<BranchesViewModel>()
    var scopes: List<StoreScope> = emptyList()
    var selectedScope: StoreScope? = null
    val scopeShared get() = graph.themeHelper

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = BranchesSheetBinding(inflater.inflate(R.layout.sheet_input, container, false))

    override fun initViews(binding: BranchesSheetBinding) {
        binding.input.visibility = View.GONE
        scopes.forEach { scope ->
            (binding.root as ViewGroup).run {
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
