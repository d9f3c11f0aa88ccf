/*
 * Shows either the ways to earn points or the prize tabs above a list of prize items, depending on
 * the display mode. bind copies the holder's click callbacks into the two adapters and switches
 * the visibility. It then reloads the points and rebuilds one tab per prize after a leading "all"
 * tab, and reselects the remembered position. The tab layout's binder is set to a PrizeItemBinder
 * that is given this holder and the program's prizes. The @JvmField fields are public, so other
 * code reads and writes them directly.
 */
package app.loyalty.prize

import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.R
import com.elmerio.models.LoyaltyProgram
import com.elmerio.views.widgets.ElmerioTextWithIconView
import databinding.LoyaltyPrizeBinding
import language.LanguageWordsProvider
import loyalty.PointsAdapter
import loyalty.PrizeListAdapter

/** The ways to earn points, or in display mode 1 the prize tabs ("all" first) with the chosen tab's items. */
class LoyaltyPrizeHolder(private val binding: LoyaltyPrizeBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * This is the tab index to reselect at the next bind, and 0 is the "all" tab.
     */
    @JvmField var selectedPosition = 0
    /**
     * Loaded once for each holder, at construction.
     */
    @JvmField val languageWords = LanguageWordsProvider(binding.root.context, 4).getLanguageWords()
    @JvmField val itemsAdapter = PrizeListAdapter()
    /**
     * A prize made here to head the tabs, carrying only a name taken from the loyalty words.
     */
    @JvmField val allPrize = LoyaltyProgram.Prize(name = languageWords.pages.loyaltyProgram["all"])
    private val pointsAdapter = PointsAdapter()
    var onPrizeClick: ((Any?) -> Unit)? = null
    var onPointsClick: ((Any?) -> Unit)? = null
    var onRedeemClick: ((Any?) -> Unit)? = null
    var onItemAction: ((Any?) -> Unit)? = null

    init {
        binding.rvPoints.adapter = pointsAdapter
        binding.rvPrizes.adapter = itemsAdapter
    }

    /** Rebuilds the prize tabs, keeping the selected one. */
    fun bind(program: LoyaltyProgram, displayMode: Int) {
        // The callbacks are copied on each bind, so they must be set before bind. A change made
        // afterwards reaches the adapters only at the next bind.
        pointsAdapter.itemClickListener = onPointsClick
        pointsAdapter.actionListener = onItemAction
        itemsAdapter.prizeClickListener = onPrizeClick
        itemsAdapter.prizeActionListener = onRedeemClick
        binding.rvPoints.isVisible = displayMode != 1
        binding.prizeTabs.isVisible = displayMode == 1
        binding.rvPrizes.isVisible = displayMode == 1
        pointsAdapter.items.clear()
        pointsAdapter.items.addAll(program.points.orEmpty())
        pointsAdapter.notifyDataSetChanged()
        // Captured before the tabs are rebuilt, so whatever removing and adding tabs triggers
        // cannot change which tab gets picked.
        val position = selectedPosition
        with(binding.prizeTabs) {
            removeAllTabs()
            // The binder is replaced on each bind, so it holds this program's prizes.
            binder = PrizeItemBinder(this@LoyaltyPrizeHolder, program.prizes)
            (listOf(allPrize) + program.prizes.orEmpty()).forEach { prize ->
                addTab(newTab().also {
                    it.tag = prize
                    it.customView = LayoutInflater.from(context).inflate(R.layout.item_prize_tab, this, false).apply {
                        findViewById<ElmerioTextWithIconView>(R.id.item).setTitle(prize.name)
                    }
                })
            }
            // Falls back to the first tab when the stored index is past the new tab count. For
            // example, index 4 with two prizes (three tabs) selects "all".
            selectTab(getTabAt(position) ?: getTabAt(0))
        }
    }

    companion object {
        /**
         * Maps a prize's key to an icon-font glyph, and a prize with no key gets the last one.
         */
        @JvmStatic fun getPrizeIcon(prize: LoyaltyProgram.Prize) = when (prize.key) {
            LoyaltyProgram.Key.FreeProduct -> "\uF1B2"
            LoyaltyProgram.Key.CouponDiscount -> "\uF295"
            LoyaltyProgram.Key.FreeShipping -> "\uF0D1"
            null -> "\uF00A"
        }
    }
}
