package com.elmerio.features.menuTheme.branches

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.listeners.ClickDispatcher
import com.elmerio.features.hostStoreFragment.branches.BranchesViewModel
import com.elmerio.models.Branch
import com.elmerio.models.LanguageWords
import dagger.hilt.android.AndroidEntryPoint
import databinding.BranchesBinding
import events.ErrorEvent
import states.ErrorState
import javax.inject.Inject

/** The store's branches; the selected one is added when it is open. */
@AndroidEntryPoint
class BranchesFragment : Hilt_BranchesFragment<BranchesBinding, BranchesViewModel>() {
    @Inject
    lateinit var languageWords: LanguageWords

    var selectedBranch: Branch? = null
    @get:JvmName("branchesViewModel")
    val viewModel: BranchesViewModel by viewModels()

    override fun getViewModel() = viewModel
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = BranchesBinding.inflate(inflater, container, false)

    override fun setupListeners() {
        binding!!.btnAdd.setOnClickListener(ClickDispatcher(this, 18))
    }

    fun handleState(state: ErrorState) = showError(ErrorEvent(state.error))
}
