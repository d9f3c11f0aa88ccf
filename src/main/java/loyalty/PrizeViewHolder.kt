/*
 * Wraps one PrizeItemView row with a nullable prize callback, set by PrizeListAdapter on each
 * bind.
 */
package loyalty

import androidx.recyclerview.widget.RecyclerView
import app.loyalty.switches.PrizeItemView
import com.elmerio.models.LoyaltyProgram

class PrizeViewHolder(
    val view: PrizeItemView
) : RecyclerView.ViewHolder(view) {
    var onItemClick: ((LoyaltyProgram.PrizeItem) -> Unit)? = null
}
