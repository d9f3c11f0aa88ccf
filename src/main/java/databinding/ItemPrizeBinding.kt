/*
 * Binds a prize row: its title, points, action button and action text, plus a slot for the row's
 * item.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.models.LoyaltyProgram

class ItemPrizeBinding(private val root: View) : ViewBinding {
    val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    val tvPoints: TextView = root.findViewById(R.id.tvPoints)
    val btnAction: View = root.findViewById(R.id.btnAction)
    val tvAction: TextView = root.findViewById(R.id.tvAction)
    /**
     * Not taken from the layout: a mutable slot for the row's PrizeItem, which stays null until a
     * caller sets it.
     */
    var item: LoyaltyProgram.PrizeItem? = null

    override fun getRoot() = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ItemPrizeBinding(inflater.inflate(R.layout.item_prize, parent, attach))
    }
}
