/*
 * Loyalty program screen backed by a RecyclerView. The adapter first gets the program stored in
 * programRepository, then the fresh one when the view model sends LoyaltyProgramAction. Adapter
 * callbacks route refresh, tab changes, point actions and prize clicks. Points lead to login, the
 * store page or the categories. Prizes open the claim sheet with the prize id and a cost message.
 * onStart sets the toolbar title from the tab bar's loyalty tab.
 */
package com.elmerio.features.store.loyaltyProgram

import actions.BaseAction
import actions.ToolbarTitleAction
import app.callbacks.MultiCaseLambda
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.App
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.models.LoyaltyProgram
import com.elmerio.models.LoyaltyProgram.PointTypeValue.*
import com.elmerio.models.appArchitecture.enums.ScreenType
import loyalty.LoyaltyProgramAdapter
import utils.IntentUtils

/** The stored loyalty program, then the backend's; the banner's tabs switch the display mode. */
class LoyaltyProgramFragment : BaseFragment<ViewBinding, LoyaltyProgramViewModel>() {
    val programAdapter = LoyaltyProgramAdapter()
    private val programViewModel: LoyaltyProgramViewModel by viewModels()

    override fun getViewModel() = programViewModel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            // Animations are off, and each load rebinds the whole list through
            // notifyDataSetChanged.
            itemAnimator = null
            adapter = programAdapter
        }.let { ViewBinding { it } }

    override fun initViews() {
        // The stored program shows at once while getProgram fetches the fresh one.
        programAdapter.loyaltyProgram = programViewModel.programRepository.program
        programViewModel.getProgram()
    }

    override fun setupListeners() {
        programAdapter.onRefreshClick = { programViewModel.getProgram() }
        // A true rewards flag maps to 1, and false or null to 0, passed to a MultiCaseLambda for
        // this fragment.
        programAdapter.onTabChange = { rewards -> MultiCaseLambda(this, 15)(if (rewards == true) 1 else 0) }
        // A point's action: sign up, rate the app in its store or buy; a prize opens the sheet that claims it.
        val onPoint: (Any?) -> Unit = { point ->
            point as LoyaltyProgram.Point
            when (point.type.takeIf { point.isCompleted != true }) {
                // Reached only when isCompleted is false or null; takeIf turns a completed point's
                // type into null, which falls to the empty else.
                REGISTER -> navigate(R.id.login_fragment)
                // Both store types open the same store page, built from this app's package name.
                APP_STORE, PLAY_STORE -> IntentUtils.openLink(requireContext(), "https://play.google.com/store/apps/details?id=${requireContext().packageName}")
                FIRST_ORDER, ORDER, NEW_PRODUCT -> navigate(R.id.categories_fragment)
                else -> {}
            }
        }
        // The message joins the prize's cost with the localized word for a point; a cost of 50
        // gives "50 " followed by that word.
        val onPrize: (Any?) -> Unit = { prize ->
            prize as LoyaltyProgram.PrizeItem
            navigate(R.id.loyalty_program_sheet, bundleOf("prize_id" to prize.id, "message" to "${prize.costPoints} ${localization().pages.loyaltyProgram["point"]}"))
        }
        // Tapping the points and an item's action button behave alike, as do tapping a prize and
        // its redeem button.
        programAdapter.onPointsClick = onPoint
        programAdapter.onItemAction = onPoint
        programAdapter.onPrizeClick = onPrize
        programAdapter.onRedeemClick = onPrize
    }

    override fun onStart() {
        super.onStart()
        // An empty tab list falls back to the localized default tabs, while a null tabBar or null
        // tabs leave tabs null.
        val tabs = (requireActivity().application as App).graph.appData.tabBar?.tabs?.let { if (it.isEmpty()) localization().mobileApp.tabs else it }
        // With no LoyaltyProgram tab, the title is empty.
        sendAction(ToolbarTitleAction(tabs?.firstOrNull { it.type == ScreenType.LoyaltyProgram }?.text ?: ""), false)
    }

    override fun handleAction(action: BaseAction) {
        super.handleAction(action)
        if (action is LoyaltyProgramAction) {
            // The whole program is replaced, so the full list is rebound.
            programAdapter.loyaltyProgram = action.program
            programAdapter.notifyDataSetChanged()
        }
    }
}
