/*
 * View holder for a loyalty banner row in a RecyclerView. Construction styles the header, card,
 * icon and tab strip once and builds the two tabs. The Boolean tag on each tab reaches whoever
 * sets onTabSelected. bind can then be called for each program to fill in the title and points
 * text.
 */
package app.loyalty.prize

import app.callbacks.MultiCaseLambda
import databinding.LoyaltyBannerBinding

import helpers.BackgroundFactory
import helpers.DimensionUnit

import listeners.TabSelectionListener

import tabs.TabItem

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.elmerio.R
import com.elmerio.models.LoyaltyProgram
import com.elmerio.models.appArchitecture.enums.FontTypeface
import com.elmerio.views.widgets.ElmerioTextView

import extensions.getWord

import language.LanguageWordsProvider

import viewfactory.getTextView

import dimensions.DimensionUtils.dpToPx
import utils.getAccentColor
import utils.getColor
import dimensions.DimensionUtils.toPx

import preferences.ThemeHelper

class RewardsTabsHolder(private val binding: LoyaltyBannerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Word set fetched once per holder and shared by the data binding, the tab titles and bind.
     */
    private val words = LanguageWordsProvider(binding.root.context, 4).getLanguageWords()
    private val themeHelper = ThemeHelper(binding.root.context)
    var onRefresh: (() -> Unit)? = null
    /**
     * Receives the selected tab's tag: true for the rewards tab, false for earn points.
     */
    var onTabSelected: ((Boolean) -> Unit)? = null

    init {
        binding.words = words

        binding.headerView.background = BackgroundFactory.create(
            topStart = toPx(12f, DimensionUnit.DP),
            fillColor = binding.headerView.getColor(R.color.backgroundColor)
        )
        // Same 12dp top-start corner as the header, plus a 1dp stroke in the divider colour.
        binding.cardView.background=BackgroundFactory.create(
            stroke = dpToPx(1f),
            fillColor = binding.cardView.getColor(R.color.accentColor),
            topStart = toPx(12f, DimensionUnit.DP),
            strokeColor = binding.cardView.getColor(R.color.dividerColor)
        )

        binding.tabLayout.setBackgroundColor(binding.tabLayout.getColor(R.color.backgroundColor))

        // White tint so the icon stays readable on the accent-coloured background set next.
        binding.iconImage.imageTintList = ColorStateList.valueOf(Color.WHITE)
        binding.iconImage.setBackgroundColor(getAccentColor())
        // Each click builds a new MultiCaseLambda with this holder and 21, then invokes it with
        // null.
        binding.iconImage.setOnClickListener { MultiCaseLambda(this, 21).invoke(null) }

        with(binding.tabLayout) {
            setSelectedTabIndicatorColor(getAccentColor())

            addOnTabSelectedListener(
                object : TabSelectionListener {
                    override fun onTabSelected(tab: TabItem?) {
                        // Both tabs get a Boolean tag below, so this cast hands over the tag of
                        // whichever tab was picked.
                        onTabSelected?.invoke(tab?.tag as Boolean)
                    }
                }
            )

            // The tab tag tells whether the rewards tab (true) or the earn points tab (false) is shown
            newTab().also {
                // Added first, so earn points takes the first tab position and rewards the second.
                it.tag = false
                it.customView = createTabTitle(words.getWord("earn_points"))
                addTab(it)
            }
            
            newTab().also {
                it.tag = true
                it.customView = createTabTitle(words.getWord("rewards"))
                addTab(it)
            }
        }


    }

    /** Shows the program's name and the signed-in user's stored points on the card. */
    fun bind(program: LoyaltyProgram) {
        binding.tvTitle.text = program.name
        // With 120 stored points this reads "120 " followed by the word for point; with no stored
        // points the text is set to null.
        binding.tvPoints.text = themeHelper.loyaltyPoints()?.let { "${it.points} ${words.getWord("point")}" }
    }

    /**
     * Custom tab view, truncated at the end when the title is too long for the tab.
     */
    private fun createTabTitle(title: String): ElmerioTextView {
        return getTextView(
            binding.tabLayout.context,
            title,
            View.generateViewId(),
            TextUtils.TruncateAt.END,
            textColor = binding.tabLayout.getColor(R.color.textColor),
            paddingHorizontal = dpToPx(8f),
            paddingVertical = dpToPx(16f),
            font = FontTypeface.MEDIUM,
        )
    }


}
