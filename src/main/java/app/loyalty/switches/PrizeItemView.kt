/*
 * A row view for a loyalty prize item that inflates its own layout and fills the list's width. It
 * holds callbacks for a click on the prize and on its action. Its companion holds styling helpers.
 * bindActionButton makes the button enabled, with an 8 dp rounded background in a lighter primary
 * color, and labels it with the redeem word. disabledBackground gives the same shape in the
 * divider color.
 */
package app.loyalty.switches

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.R
import com.elmerio.models.LanguageWords
import com.elmerio.models.LoyaltyProgram
import databinding.ItemPrizeBinding
import dimensions.DimensionUtils
import helpers.BackgroundFactory
import helpers.DimensionUnit
import language.LanguageWordsProvider
import utils.IntentUtils

/** A row of a prize item: its kind, its cost in points and its action button. */
class PrizeItemView(context: Context) : FrameLayout(context) {
    /**
     * Inflated with attach set to true, so the layout's views become children of this FrameLayout.
     */
    val itemBinding = ItemPrizeBinding.inflate(LayoutInflater.from(context), this, true)
    val languageWords = LanguageWordsProvider(context, 4).getLanguageWords()
    var onPrizeClicked: ((LoyaltyProgram.PrizeItem) -> Unit)? = null
    var onPrizeActionClicked: ((LoyaltyProgram.PrizeItem) -> Unit)? = null

    init {
        // The view is built in code, so it sets RecyclerView params here to make rows fill the
        // width and wrap their height.
        layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }

    companion object {
        fun bindActionButton(button: View, action: TextView, words: LanguageWords?) {
            button.background = BackgroundFactory.createRoundedDrawable(
                DimensionUtils.toPx(8f, DimensionUnit.DP), IntentUtils.lightenColor(DimensionUtils.primaryColor())
            )
            button.isEnabled = true
            // With no words the label is null, and the button shows no text.
            action.text = words?.pages?.loyaltyProgram?.get("redeem")
            action.setTextColor(DimensionUtils.primaryColor())
        }

        /**
         * Uses the same 8 dp radius as the enabled button, so swapping backgrounds keeps the
         * shape.
         */
        fun disabledBackground(context: Context) = BackgroundFactory.createRoundedDrawable(
            DimensionUtils.toPx(8f, DimensionUnit.DP), ContextCompat.getColor(context, R.color.dividerColor)
        )
    }
}
