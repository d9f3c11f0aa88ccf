/*
 * Wraps one PointItemView row with a nullable point callback, set by PointsAdapter on each bind.
 */
package loyalty

import androidx.recyclerview.widget.RecyclerView
import app.loyalty.switches.PointItemView
import com.elmerio.models.LoyaltyProgram

class PointViewHolder(
    val view: PointItemView
) : RecyclerView.ViewHolder(view) {
    var onItemClick: ((LoyaltyProgram.Point) -> Unit)? = null
}
