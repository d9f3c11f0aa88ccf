package loyalty

import androidx.recyclerview.widget.RecyclerView
import app.loyalty.switches.PointItemView
import com.elmerio.models.LoyaltyProgram

/**
 * PointItemView is the row's root view, passed directly to ViewHolder.
 */
class PointViewHolder(
    val binding: PointItemView
) : RecyclerView.ViewHolder(binding) {
    var onItemClick: ((LoyaltyProgram.Point) -> Unit)? = null
}
