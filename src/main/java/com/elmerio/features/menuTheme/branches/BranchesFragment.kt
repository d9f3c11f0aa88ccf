/*
 * Lists the store's branches loaded through BranchesViewModel and remembers the last one tapped;
 * the add button goes through ClickDispatcher. An OpenScreen action, such as addStoreBranch's
 * request for the new-address screen, is not navigated here. Instead it goes to the parent
 * fragment manager under the "action" result key, while other actions go to the base handler.
 */
package com.elmerio.features.menuTheme.branches

import actions.BaseAction
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.ui.listeners.ClickDispatcher
import com.elmerio.bases.OpenScreen
import com.elmerio.features.hostStoreFragment.branches.BranchesViewModel
import com.elmerio.models.Branch
import com.elmerio.models.LanguageWords
import dagger.hilt.android.AndroidEntryPoint
import databinding.BranchesBinding
import events.ErrorEvent
import states.ErrorState
import javax.inject.Inject

/** The store's branches; the one tapped is added when it is open. */
@AndroidEntryPoint
class BranchesFragment : Hilt_BranchesFragment<BranchesBinding, BranchesViewModel>() {
    @Inject
    lateinit var languageWords: LanguageWords

    var selectedBranch: Branch? = null
    /**
     * Renames the JVM getter so it does not clash with the getViewModel() override.
     */
    @get:JvmName("branchesViewModel")
    val viewModel: BranchesViewModel by viewModels()

    override fun getViewModel() = viewModel
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = BranchesBinding.inflate(inflater, container, false)

    override fun initViews() {
        // Rows go before the root's last child, keeping that child at the end; the last row tapped
        // becomes selectedBranch.
        viewModel.loadBranches {
            it.forEach { branch ->
                (binding!!.root as ViewGroup).run { addView(TextView(context).apply { text = branch.name; setOnClickListener { selectedBranch = branch } }, childCount - 1) }
            }
        }
    }

    override fun setupListeners() {
        binding!!.btnAdd.setOnClickListener(ClickDispatcher(this, 18))
    }

    fun handleState(state: ErrorState) = showError(ErrorEvent(state.error))

    override fun handleAction(action: BaseAction) =
        if (action is OpenScreen) parentFragmentManager.setFragmentResult("action", bundleOf("action" to action)) else super.handleAction(action)
}
