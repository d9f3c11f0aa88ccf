package com.elmerio.features.store.loyaltyProgram

import actions.BaseAction
import app.callbacks.MultiCaseLambda
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.bases.BaseFragment
import loyalty.LoyaltyProgramAdapter

/** The stored loyalty program, then the backend's; the banner's tabs switch the display mode. */
class LoyaltyProgramFragment : BaseFragment<ViewBinding, LoyaltyProgramViewModel>() {
    val chModeAdapter = LoyaltyProgramAdapter()
    private val programViewModel: LoyaltyProgramViewModel by viewModels()

    override fun getViewModel() = programViewModel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val list = RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = null
            adapter = chModeAdapter
        }
        return ViewBinding { list }
    }

    override fun initViews() {
        chModeAdapter.loyaltyProgram = programViewModel.programRepository.program
        programViewModel.getProgram()
    }

    override fun setupListeners() {
        chModeAdapter.onLoginClick = { programViewModel.getProgram() }
        chModeAdapter.onLoginAction = { rewards -> MultiCaseLambda(this, 15).invoke(if (rewards == true) 1 else 0) }
    }

    override fun handleAction(action: BaseAction) {
        super.handleAction(action)
        if (action is LoyaltyProgramAction) {
            chModeAdapter.loyaltyProgram = action.program
            chModeAdapter.notifyDataSetChanged()
        }
    }
}
