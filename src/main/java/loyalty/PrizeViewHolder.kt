package loyalty

import androidx.recyclerview.widget.RecyclerView
import app.loyalty.switches.PrizeItemView

/**
 * PrizeItemView is the row's root view, passed directly to ViewHolder.
 */
class PrizeViewHolder(
    val binding: PrizeItemView
) : RecyclerView.ViewHolder(binding) {
}
