package app.loyalty.switches

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.models.LoyaltyProgram
import databinding.ItemPointBinding
import language.LanguageWordsProvider

/** A row of a way to earn points: icon, name, points and its action. */
class PointItemView(context: Context) : FrameLayout(context) {
    /**
     * Inflated at construction and attached as this view's only child.
     */
    val itemBinding = ItemPointBinding.inflate(LayoutInflater.from(context), this, true)
    val languageWords = LanguageWordsProvider(context, 4).getLanguageWords()
    var onActionClick: ((LoyaltyProgram.Point) -> Unit)? = null

    init {
        // RecyclerView layout params let the view serve directly as a full-width list row.
        layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }

    companion object {
        /** Shows the icon-font glyph of the point's type and its action label. */
        fun bindType(binding: ItemPointBinding, icon: String, action: String) {
            binding.tvIcon.text = icon
            binding.tvAction.text = action
        }
    }
}
