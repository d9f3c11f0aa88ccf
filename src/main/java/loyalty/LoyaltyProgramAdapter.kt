/*
 * Drives a two-row RecyclerView for a loyalty screen. Row 0 is a RewardsTabsHolder built from the
 * banner layout, and row 1 is a LoyaltyPrizeHolder built from the prize layout. The view type
 * equals the position, so onCreateViewHolder and onBindViewHolder agree on which holder sits in
 * which row. The host sets loyaltyProgram, displayMode and the callback properties, which are
 * copied onto the holders only during binding. Changes therefore appear only after the adapter is
 * notified and the rows rebind.
 */
package loyalty

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.models.LoyaltyProgram
import databinding.LoyaltyBannerBinding
import databinding.LoyaltyPrizeBinding
import app.loyalty.prize.LoyaltyPrizeHolder
import app.loyalty.prize.RewardsTabsHolder

class LoyaltyProgramAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var loyaltyProgram: LoyaltyProgram? = null
    var onPrizeClick: ((Any?) -> Unit)? = null
    var onPointsClick: ((Any?) -> Unit)? = null
    var onRedeemClick: ((Any?) -> Unit)? = null
    var onItemAction: ((Any?) -> Unit)? = null
    var onRefreshClick: (() -> Unit)? = null
    var onTabChange: ((Any?) -> Unit)? = null
    var displayMode: Int = 0

    /**
     * Int.hashCode returns the value itself, so the ids are 0 and 1. They stay stable because the
     * row count is fixed.
     */
    override fun getItemId(position: Int): Long {
        return position.hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
      return  when(position)
        {
            0-> 0
            else-> 1
        }
    }

    override fun getItemCount(): Int {
        return 2
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (position) {
            0 -> {
                (holder as? RewardsTabsHolder)
                    ?.apply {
                        onRefresh = onRefreshClick
                        onTabSelected = onTabChange
                        // A null program still wires the callbacks onto the holder but skips bind.
                        loyaltyProgram?.let {
                            bind(it)
                        }
                    }
            }
            1 -> {
                // Bind only if there are points or prizes programs
                val hasPointsPrograms = loyaltyProgram?.points?.isNotEmpty() == true
                val hasPrizesPrograms = loyaltyProgram?.prizes?.isNotEmpty() == true
                
                // With neither points nor prizes the holder is left untouched, so callbacks and
                // data from an earlier bind are not cleared.
                if (hasPointsPrograms || hasPrizesPrograms) {
                    (holder as? LoyaltyPrizeHolder)
                        ?.apply {
                            onPrizeClick = this@LoyaltyProgramAdapter.onPrizeClick
                            onPointsClick = this@LoyaltyProgramAdapter.onPointsClick
                            onRedeemClick = this@LoyaltyProgramAdapter.onRedeemClick
                            onItemAction = this@LoyaltyProgramAdapter.onItemAction
                            loyaltyProgram?.let {
                                // displayMode is passed through unchanged on each bind. Changing
                                // it has no effect until row 1 is rebound.
                                bind(it, displayMode)
                            }
                        }
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = LoyaltyBannerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                RewardsTabsHolder(binding)
            }
            else -> {
                val binding = LoyaltyPrizeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                LoyaltyPrizeHolder(binding)
            }
        }
    }

}
