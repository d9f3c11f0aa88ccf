/*
 * Turns a cart into one flat list of mixed rows that all use the item_cart layout. updateList
 * rebuilds the rows as a count marker, then the cart items, then the offers that carry a discount,
 * and redraws everything. onBindViewHolder picks a branch from each row's type to fill the name,
 * the details and the action button. The count shown in the first row is kept apart in itemCount,
 * so updateItemCount can redraw position 0 alone. Clicks leave through the callback properties,
 * which the host sets.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.R
import com.elmerio.models.CartModel
import com.elmerio.models.LanguageWords
import com.elmerio.models.OfferModel
import services.AnalyticsEvents

/** The cart's rows: the item count, the items (Remove shows when [onRemoveItem] is set), then the offers that can be applied. */
class CartItemsAdapter : RecyclerView.Adapter<CartItemsAdapter.Holder>() {
    /**
     * Holds the three item_cart views that every row type touches, so binding does no lookups.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tvName)
        val tvDetails: TextView = view.findViewById(R.id.tvDetails)
        val btnAction: Button = view.findViewById(R.id.btnAction)
    }

    var languageWords: LanguageWords? = null
    var onDiscountApplied: (OfferModel.OfferDetails.Discount) -> Unit = {}
    var onRemoveItem: ((CartModel.Item) -> Unit)? = null
    var onProductClick: (CartModel.Item) -> Unit = {}
    var onRemoveOffer: () -> Unit = {}
    var onAddCoupon: () -> Unit = {}
    var onRemoveCoupon: () -> Unit = {}
    var onCancelExchange: () -> Unit = {}
    var onExchangePoints: () -> Unit = {}
    var onCheckout: () -> Unit = {}
    var onAddToCart: () -> Unit = {}

    /**
     * Kept apart from [rows] so that a change in the count needs no rebuild of the list.
     */
    private var itemCount = 0
    /**
     * Holds the ITEM_COUNT string, CartModel.Item values and OfferModel values, and the type of
     * each picks its branch in onBindViewHolder.
     */
    private var rows: List<Any> = emptyList()

    fun updateList(
        items: ArrayList<CartModel.Item>?, paymentMethods: ArrayList<String>, freeShipping: Boolean?, cartTotal: Double?,
        cartTotalBeforeDiscount: Double?, loyaltyProgram: CartModel.Loyalty?, coupon: CartModel.Coupon?,
        offers: ArrayList<OfferModel>, hasOutOfStockItem: Boolean, analyticsEvents: AnalyticsEvents
    ) {
        // The marker goes first so the count row sits at position 0, which updateItemCount relies
        // on. This filter is also why binding may force an offer's details and discount. For
        // example, 2 items and 3 offers of which 1 has a discount give 4 rows, and a null items
        // list gives the marker and the offers only.
        rows = listOf(ITEM_COUNT) + items.orEmpty() + offers.filter { it.details?.discount != null }
        notifyDataSetChanged()
    }

    fun updateItemCount(count: Int) {
        itemCount = count
        notifyItemChanged(0)
    }

    override fun getItemCount() = rows.size
    /**
     * Each id comes from the row's hashCode, so rows that are equal share an id.
     */
    override fun getItemId(position: Int) = rows[position].hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_cart, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = with(holder) {
        val context = itemView.context
        // Holders are reused, and the count branch hides the button. Without this reset, an offer
        // bound later into that holder would keep a hidden button.
        btnAction.visibility = View.VISIBLE
        when (val row = rows[position]) {
            is CartModel.Item -> {
                tvName.text = row.name
                tvDetails.text = context.getString(R.string.cart_item_details, row.quantity, row.price)
                btnAction.setText(R.string.remove)
                // The click reads onRemoveItem again when it fires, so a remover cleared after
                // binding does nothing.
                btnAction.isVisible = onRemoveItem != null
                btnAction.setOnClickListener { onRemoveItem?.invoke(row) }
                itemView.setOnClickListener { onProductClick(row) }
            }
            is OfferModel -> {
                tvName.text = row.title
                // The !! holds because updateList kept only offers whose details have a discount.
                tvDetails.text = row.details!!.discount!!.amount.toString()
                btnAction.setText(R.string.apply)
                btnAction.setOnClickListener { onDiscountApplied(row.details.discount!!) }
            }
            else -> {
                // Any other row is the ITEM_COUNT marker, and it shows itemCount as it stands at
                // bind time.
                tvName.text = context.getString(R.string.cart_item_count, itemCount)
                tvDetails.text = null
                btnAction.visibility = View.GONE
            }
        }
    }

    private companion object {
        /**
         * Its String type sends the marker to the else branch of onBindViewHolder.
         */
        const val ITEM_COUNT = "item_count"
    }
}
