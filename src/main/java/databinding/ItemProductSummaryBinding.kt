/*
 * Binds a product summary row: the price texts, rating, sold and quantity texts, read-more views,
 * the tag list, and two of the app's widgets, QuantityView and WeightAndSizeTableView. Every view
 * is looked up through bind when the binding is built, and none is declared nullable.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.widgets.QuantityView
import com.elmerio.views.widgets.WeightAndSizeTableView

class ItemProductSummaryBinding(private val rootView: View) : ViewBinding {
    /**
     * setWeightSpinner fills it with the product's weight label alone, or leaves it empty when the
     * product has none.
     */
    val quantityView: QuantityView = rootView.bind(R.id.quantityView)
    val floatingPriceTV: TextView = rootView.bind(R.id.floatingPriceTV)
    val nameTV: TextView = rootView.bind(R.id.nameTV)
    val priceTV: TextView = rootView.bind(R.id.priceTV)
    val previousPriceTV: TextView = rootView.bind(R.id.previousPriceTV)
    val discountPercentTV: TextView = rootView.bind(R.id.discountPercentTV)
    val includedTaxTV: TextView = rootView.bind(R.id.includedTaxTV)
    val ratingContainer: View = rootView.bind(R.id.ratingContainer)
    val ratingTV: TextView = rootView.bind(R.id.ratingTV)
    val ratingCountTV: TextView = rootView.bind(R.id.ratingCountTV)
    val soldTV: TextView = rootView.bind(R.id.soldTV)
    val separator: View = rootView.bind(R.id.separator)
    val quantityTV: TextView = rootView.bind(R.id.quantityTV)
    val quantityLabelTV: TextView = rootView.bind(R.id.quantityLabelTV)
    val elmerioDivider: View = rootView.bind(R.id.elmerioDivider)
    val readMoreTV: TextView = rootView.bind(R.id.readMoreTV)
    val readMoreIV: ImageView = rootView.bind(R.id.readMoreIV)
    val tagRecyclerView: RecyclerView = rootView.bind(R.id.tagRecyclerView)
    /**
     * setData clears all rows and then adds one for the weight label and one for a non-empty SKU.
     * A click on a row passes that row's text as a Tag.
     */
    val weightAndSizeTableView: WeightAndSizeTableView = rootView.bind(R.id.weightAndSizeTableView)

    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ItemProductSummaryBinding(inflater.inflate(R.layout.item_product_summary, parent, attach))
    }
}
