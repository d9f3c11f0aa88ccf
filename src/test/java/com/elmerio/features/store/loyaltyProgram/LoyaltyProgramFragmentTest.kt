/*
 * Tests the loyalty program screen. It covers the banner tabs that switch between earning points
 * and rewards, how point and prize rows render, the prize category tabs, the title, claiming a
 * prize and refreshing from the banner icon. start inserts LanguageWords, puts a program JSON on
 * the backend, and starts MainActivity. It waits until the program is stored, selects the loyalty
 * tab, and waits until the fragment's LoadingAction reports it is no longer loading. The
 * fragment's root is one RecyclerView: row 0 is the banner with the top tab strip, and row 1 holds
 * the points or prizes list with the prize tab strip.
 */
package com.elmerio.features.store.loyaltyProgram

import actions.LoadingAction
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.loyalty.prize.LoyaltyPrizeHolder
import app.loyalty.prize.RewardsTabsHolder
import app.loyalty.switches.PointItemView
import app.loyalty.switches.PrizeItemView
import com.elmerio.*
import com.elmerio.features.mainActivity.MainActivity
import com.elmerio.models.LanguageWords
import com.elmerio.models.appArchitecture.enums.ScreenType
import com.elmerio.views.widgets.ElmerioTextWithIconView
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tabs.TabStrip

@RunWith(RobolectricTestRunner::class)
class LoyaltyProgramFragmentTest {
    private val backend = startBackend()

    @After fun stop() = backend.close()

    private fun start(): LoyaltyProgramFragment {
        // These words feed every label the assertions match, such as pts, Done, Redeem, Notify me
        // and Out of stock.
        graph.languageWordsRepo.insert(LanguageWords().apply {
            pages.loyaltyProgram.putAll(mapOf("earn_points" to "Earn points", "rewards" to "Rewards", "point" to "pts",
                "completed" to "Done", "redeem" to "Redeem", "free_product" to "Free product", "free_shipping" to "Free shipping", "all" to "All"))
            pages.cart.putAll(mapOf("notify_availability" to "Notify me", "out_of_stock" to "Out of stock"))
        })
        // Four point rules: register, an order rate, a completed birth date and a store rating.
        // Two prize groups follow. The five FreeProduct items cover in stock, notify already
        // subscribed, unavailable without the notify feature, notify not yet subscribed, and no
        // stock field. FreeShipping has one item.
        backend.main.loyaltyProgram = json("""{"name":"Stars","points":[
            {"id":"r","type":"REGISTER","points":10,"name":"Sign up","description":"Register"},
            {"id":"o","type":"ORDER","points":1,"conditions":[{"condition":"total_order","currency":"USD","points":5}]},
            {"id":"b","type":"BIRTH_DATE","points":3,"description":"Add date","isCompleted":true},{"id":"p","type":"PLAY_STORE"}],
          "prizes":[{"key":"FreeProduct","name":"Products","items":[{"id":1,"key":"FreeProduct","costPoints":50,"isProductAvailable":true},
            {"id":2,"key":"FreeProduct","isProductAvailable":false,"hasNotifiedSubscribed":true,"features":{"availabilityNotify":{}}},
            {"id":3,"key":"FreeProduct","isProductAvailable":false},
            {"id":4,"key":"FreeProduct","isProductAvailable":false,"features":{"availabilityNotify":{}}},{"id":5,"key":"FreeProduct"}]},
            {"key":"FreeShipping","name":"Shipping","items":[{"id":6,"key":"FreeShipping","costPoints":20}]}]}""")
        val activity = startMain()
        // Waits until start-up has saved the program before opening its tab.
        waitFor { graph.themeHelper.prefs.contains("loyalty_program") }
        activity.selectTab(ScreenType.LoyaltyProgram)
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostContainer)!!.childFragmentManager
        // The as? casts give null while the primary fragment is not yet the loyalty screen or no
        // LoadingAction has been posted, so polling just goes on.
        waitFor { ((host.primaryNavigationFragment as? LoyaltyProgramFragment)?.getViewModel()?.actions?.value as? LoadingAction)?.isLoading == false }
        return host.primaryNavigationFragment as LoyaltyProgramFragment
    }

    /**
     * The list is laid out at 1000x9000 before every lookup so that both holders are attached.
     * findViewHolderForAdapterPosition gives null for a position that is not attached, and !! then
     * throws.
     */
    private fun LoyaltyProgramFragment.row(position: Int) = (binding!!.root as RecyclerView).also { it.laidOut(1000, 9000) }.findViewHolderForAdapterPosition(position)!!

    /**
     * Strip 0 reads the banner's tabLayout. Any other number reads prizeTabs, inside the row of
     * that same number.
     */
    private fun LoyaltyProgramFragment.tab(strip: Int, index: Int) = row(strip).itemView.findViewById<TabStrip>(if (strip == 0) R.id.tabLayout else R.id.prizeTabs).getChildAt(index)
    /**
     * Only children that are currently laid out in row 1's nested list are returned.
     */
    private fun LoyaltyProgramFragment.list(id: Int) = row(1).itemView.findViewById<RecyclerView>(id).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    /**
     * The view is expected to hold the icon TextView first and the title second.
     */
    private fun ElmerioTextWithIconView.icon() = getChildAt(0) as TextView
    private fun ElmerioTextWithIconView.title() = getChildAt(1) as TextView

    @Test fun bannerTabsStartOnEarnPointsAndRewardsReportsTrue() {
        val fragment = start()
        assertEquals("Stars", (fragment.row(0) as RewardsTabsHolder).itemView.findViewById<TextView>(R.id.tvTitle).text)
        assertEquals("Earn points", (fragment.tab(0, 0) as TextView).text)
        assertEquals(View.VISIBLE, fragment.row(1).itemView.findViewById<View>(R.id.rvPoints).visibility)
        fragment.tab(0, 1).performClick()
        // Mode 1 is rewards: row 1 hides rvPoints and shows rvPrizes. Mode 0 is earn points.
        assertEquals(1, fragment.programAdapter.displayMode)
        assertEquals(View.GONE, fragment.row(1).itemView.findViewById<View>(R.id.rvPoints).visibility)
        assertEquals(View.VISIBLE, fragment.row(1).itemView.findViewById<View>(R.id.rvPrizes).visibility)
        fragment.tab(0, 0).performClick()
        assertEquals(0, fragment.programAdapter.displayMode)
    }

    @Test fun pointRowsShowTheTypeIconRateLabelAndCompletedOrOpenAction() {
        val rows = start().list(R.id.rvPoints).take(3).map { (it as PointItemView).itemBinding }
        // REGISTER and BIRTH_DATE show an icon glyph; the ORDER rule shows none.
        assertEquals(listOf("\uF0FD", "", "\uF1A7"), rows.map { it.tvIcon.text.toString() })
        // The ORDER rule shows its first condition as 1 USD = 5 pts instead of its own points.
        assertEquals(listOf("10 pts", "1 USD = 5 pts", "3 pts"), rows.map { it.tvPoints.text.toString() })
        // An open rule's action shows its description and is enabled. The completed birth-date
        // rule shows Done and is disabled.
        assertEquals(listOf("Register" to true, "Done" to false), listOf(rows[0], rows[2]).map { it.tvAction.text.toString() to it.tvAction.isEnabled })
        assertEquals(0xFF2E7D32.toInt(), rows[2].tvAction.currentTextColor)
    }

    @Test fun aRateTheAppPointOpensTheAppsStorePage() {
        // Child 3 is the PLAY_STORE rule. The started intent is read from the application's
        // shadow.
        start().list(R.id.rvPoints)[3].performClick()
        assertEquals("https://play.google.com/store/apps/details?id=com.elmerio", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
    }

    @Test fun prizeRowsFollowKeyAndStockState() {
        val fragment = start()
        fragment.tab(0, 1).performClick()
        val rows = fragment.list(R.id.rvPrizes).map { (it as PrizeItemView).itemBinding }
        // Order follows the JSON: in stock, subscribed, no notify feature, notify offered, no
        // stock field, then the FreeShipping item.
        assertEquals(listOf("Redeem", "Notify me", "Out of stock", "Notify me", "Out of stock", "Redeem"), rows.map { it.tvAction.text.toString() })
        // Only Redeem rows and the not-yet-subscribed Notify me are enabled.
        assertEquals(listOf(true, false, false, true, false, true), rows.map { it.btnAction.isEnabled })
        // Item 1 costs 50 points, and row 5 is the single FreeShipping item.
        assertEquals(listOf("Free product", "50 pts", "Free shipping"), listOf(rows[0].tvTitle.text, rows[0].tvPoints.text, rows[5].tvTitle.text).map { it.toString() })
        assertEquals(0xFF9E9E9E.toInt(), rows[2].tvAction.currentTextColor)
    }

    @Test fun allTabCollectsEveryPrizeAndAPrizeTabItsOwnKeptOnRebind() {
        val fragment = start()
        fragment.tab(0, 1).performClick()
        val holder = fragment.row(1) as LoyaltyPrizeHolder
        // The All tab merges both groups, 5 + 1 = 6 items.
        assertEquals(6, holder.itemsAdapter.itemCount)
        val all = fragment.tab(1, 0).findViewById<ElmerioTextWithIconView>(R.id.item)
        assertEquals(listOf("All", "\uF00A"), listOf(all.title().text, all.icon().text).map { it.toString() })
        // Tab 0 is All and the groups follow in JSON order, so tab 2 is FreeShipping, which leaves
        // only item 6.
        fragment.tab(1, 2).performClick()
        assertEquals(listOf(6L), holder.itemsAdapter.items.map { it.id })
        // With tab 2 selected, the All tab is drawn unselected: fixed title color, no left
        // padding, no background.
        assertEquals(0xFF66BB6A.toInt(), all.title().currentTextColor)
        assertEquals(0, all.paddingLeft)
        assertNull(fragment.tab(1, 0).background)
        // Switching to earn points and back rebinds row 1, yet the chosen group stays in effect.
        fragment.tab(0, 0).performClick()
        fragment.tab(0, 1).performClick()
        assertEquals(listOf(6L), holder.itemsAdapter.items.map { it.id })
        val shipping = fragment.tab(1, 2).findViewById<ElmerioTextWithIconView>(R.id.item)
        assertEquals(listOf(-1, "\uF0D1"), listOf(shipping.title().currentTextColor, shipping.icon().text.toString()))
        // Only the selected tab gets a background.
        assertNotNull(fragment.tab(1, 2).background)
    }

    /**
     * The toolbar title is expected to show the rewards word once the loyalty tab is open.
     */
    @Test fun titleFollowsTheTab() =
        assertEquals("Rewards", start().requireActivity().findViewById<TextView>(R.id.toolbarTitle).text.toString())

    @Test fun cardShowsStoredPointsAndAPrizeClickOpensTheSheetWhoseClaimRedeems() {
        backend.main.users["t1"] = json("{}")
        backend.main.loyaltyPoints["t1"] = 120
        // The card reads the stored 120 points, and the backend balance also starts at 120.
        graph.themeHelper.prefs.edit().putString("user_token", "t1").putString("loyalty_points", """{"points":120}""").commit()
        val fragment = start()
        assertEquals("120 pts", fragment.row(0).itemView.findViewById<TextView>(R.id.tvPoints).text.toString())
        fragment.tab(0, 1).performClick()
        // The first prize costs 50. Clicking it moves to the loyalty_program_sheet destination,
        // which shows that cost.
        fragment.list(R.id.rvPrizes)[0].performClick()
        idle()
        val activity = fragment.requireActivity() as MainActivity
        assertEquals(R.id.loyalty_program_sheet, activity.here())
        val sheet = fragment.parentFragmentManager.fragments.filterIsInstance<LoyaltyProgramSheetFragment>().single().requireView()
        assertEquals("50 pts", sheet.findViewById<TextView>(R.id.tvText).text.toString())
        sheet.findViewById<TextView>(R.id.btnConfirm).apply { assertEquals("Claim", text.toString()) }.performClick()
        waitFor { activity.here() == R.id.loyalty_program_fragment }
        // The claim is expected to leave 120 - 50 = 70 points on the backend and to return to the
        // program screen.
        assertEquals(70L, backend.main.loyaltyPoints["t1"])
    }

    @Test fun bannerIconRefreshes() = start().run {
        // The backend program changes after the screen has loaded. Only the icon click's reload
        // can bring the new name into the adapter.
        backend.main.loyaltyProgram = json("""{"name":"Moons"}""")
        row(0).itemView.findViewById<View>(R.id.iconImage).performClick()
        waitFor { programAdapter.loyaltyProgram?.name == "Moons" }
    }
}
