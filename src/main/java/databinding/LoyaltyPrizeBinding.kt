/*
 * Wraps the loyalty_prize layout: a points list and a prizes list with a tab strip, each found by
 * id when the binding is constructed from the inflated root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import tabs.TabStrip

class LoyaltyPrizeBinding(private val root: View) : ViewBinding {
    val rvPoints: RecyclerView = root.findViewById(R.id.rvPoints)
    val prizeTabs: TabStrip = root.findViewById(R.id.prizeTabs)
    val rvPrizes: RecyclerView = root.findViewById(R.id.rvPrizes)

    override fun getRoot() = root

    companion object {
        /**
         * Passing attach true makes the root the parent, so lookups search the parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            LoyaltyPrizeBinding(inflater.inflate(R.layout.loyalty_prize, parent, attach))
    }
}
