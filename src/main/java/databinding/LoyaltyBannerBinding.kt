/*
 * Wraps the loyalty banner layout, finding its header, card, icon, title, points text and tab
 * strip by id when constructed. Assigning words also rewrites the header text, so the header
 * follows the words only through that setter.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.models.LanguageWords
import tabs.TabStrip

/** The loyalty banner: header, program card and the earn points / rewards tabs. */
class LoyaltyBannerBinding(private val root: View) : ViewBinding {
    val headerView: TextView = root.findViewById(R.id.headerView)
    val cardView: View = root.findViewById(R.id.cardView)
    val iconImage: ImageView = root.findViewById(R.id.iconImage)
    val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    val tvPoints: TextView = root.findViewById(R.id.tvPoints)
    val tabLayout: TabStrip = root.findViewById(R.id.tabLayout)

    var words: LanguageWords? = null
        set(value) {
            field = value
            // A null words value, or a missing page or loyalty_program key, sets the header text
            // to null, which leaves it blank.
            headerView.text = value?.pages?.loyaltyProgram?.get("loyalty_program")
        }

    override fun getRoot() = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            LoyaltyBannerBinding(inflater.inflate(R.layout.loyalty_banner, parent, attach))
    }
}
