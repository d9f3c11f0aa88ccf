/*
 * Shows loyalty prizes as PrizeItemView rows, filling the title from the prize key, the cost in
 * points and an action button whose state follows the key and product availability. setItems
 * replaces the list and redraws every row. Each bind then copies the two adapter listeners onto
 * the view and holder, and the click listener goes to both.
 */
package loyalty

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickHandler
import app.loyalty.switches.PrizeItemView
import com.elmerio.models.LanguageWords
import com.elmerio.R
import com.elmerio.models.LoyaltyProgram
import helpers.BackgroundFactory
import helpers.DimensionUnit
import utils.IntentUtils
import dimensions.DimensionUtils

class PrizeListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<LoyaltyProgram.PrizeItem>()

    var prizeClickListener: ((LoyaltyProgram.PrizeItem) -> Unit)? = null
    var prizeActionListener: ((LoyaltyProgram.PrizeItem) -> Unit)? = null


    fun setItems(items: ArrayList<LoyaltyProgram.PrizeItem>, words: LanguageWords) {
        this.items.clear()
        this.items.addAll(items)
        // notifyDataSetChanged redraws every row, as no per-item change is tracked.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemId(position: Int) = items[position].id.hashCode().toLong()


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PrizeViewHolder
        with(viewHolder.view) {
            val item = items[position]
            itemBinding.item = item

            // The when is an expression without else, so it must cover every Key value plus null,
            // and a new Key will not compile until it gets a title here.
            viewHolder.view.itemBinding.tvTitle.text = when (item.key) {
                LoyaltyProgram.Key.FreeProduct -> languageWords?.pages?.loyaltyProgram?.get("free_product")
                LoyaltyProgram.Key.CouponDiscount -> languageWords?.pages?.loyaltyProgram?.get("coupon_discount")
                LoyaltyProgram.Key.FreeShipping -> languageWords?.pages?.loyaltyProgram?.get("free_shipping")
                null -> ""
            }
            itemBinding.tvPoints.text = "${item.costPoints} ${languageWords?.pages?.loyaltyProgram?.get("point")}"
            itemBinding.btnAction.apply {
                setOnClickListener { onPrizeActionClicked?.invoke(item) }

                // Only free-product prizes check availability and make the root clickable, while
                // other keys always get the shared action button.
                if (item.key == LoyaltyProgram.Key.FreeProduct) {
                    IntentUtils.setOnSingleClickListener(itemBinding.root) { onPrizeClicked?.invoke(item) }
                    // These branches together cover every value of the nullable availability
                    // flags, so one always runs. Their order matters: an unavailable item that is
                    // already subscribed shows the disabled notify label even when notify is
                    // offered.
                    if (item.isProductAvailable == true) {
                        PrizeItemView.bindActionButton(this, itemBinding.tvAction, languageWords)
                    } else if (item.isProductAvailable == false && item.hasNotifiedSubscribed == true) {
                        setBackground(PrizeItemView.disabledBackground(context))
                        itemBinding.tvAction.text = languageWords?.pages?.cart?.get("notify_availability")
                        itemBinding.tvAction.setTextColor(DimensionUtils.getColorCompat(this, R.color.loyalty_disabled_text))
                        isEnabled = false
                    } else if (item.isProductAvailable == false && item.features?.availabilityNotify == null) {
                        setBackground(PrizeItemView.disabledBackground(context))
                        itemBinding.tvAction.text = languageWords?.pages?.cart?.get("out_of_stock")
                        itemBinding.tvAction.setTextColor(DimensionUtils.getColorCompat(this, R.color.loyalty_disabled_text))
                        isEnabled = false
                    } else if (item.isProductAvailable == false && item.features?.availabilityNotify != null) {
                        val drawable = BackgroundFactory.createRoundedDrawable(
                            cornerRadius = DimensionUtils.toPx(8f, DimensionUnit.DP),
                            backgroundColor = IntentUtils.lightenColor(DimensionUtils.primaryColor())
                        )
                        setBackground(drawable)
                        itemBinding.tvAction.setTextColor(
                            IntentUtils.withAlpha(0.6F, DimensionUtils.primaryColor())
                        )
                        itemBinding.tvAction.text = languageWords?.pages?.cart?.get("notify_availability")
                        isEnabled = true
                    } else if (item.isProductAvailable == null) {
                        setBackground(PrizeItemView.disabledBackground(context))
                        itemBinding.tvAction.text = languageWords?.pages?.cart?.get("out_of_stock")
                        itemBinding.tvAction.setTextColor(DimensionUtils.getColorCompat(this, R.color.loyalty_disabled_text))
                        isEnabled = false
                    }
                } else {
                    PrizeItemView.bindActionButton(this, itemBinding.tvAction, languageWords)
                }

            }

        }
        // These are assigned on every bind, so later changes to the adapter's listeners reach a
        // row when it is rebound.
        viewHolder.view.onPrizeClicked = prizeClickListener
        viewHolder.view.onPrizeActionClicked = prizeActionListener
        viewHolder.onItemClick = prizeClickListener
        // The whole row also gets a ClickHandler holding this holder and item.
        viewHolder.view.setOnClickListener(ClickHandler(8, viewHolder, items[position]))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return PrizeViewHolder(PrizeItemView(parent.context))
    }

}
