/*
 * Binds a cart product's name into a plain TextView row and hands the row's click to a dispatch
 * listener.
 */
package cart

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clicks.DispatchClickListener
import com.elmerio.models.ProductDetails

/** A product row of the cart. */
class ProductCartHolder(view: TextView) : RecyclerView.ViewHolder(view) {
    var productClick: ((ProductDetails) -> Unit)? = null

    fun bind(product: ProductDetails) {
        (itemView as TextView).text = product.name
        // Each bind replaces the previous listener, so a recycled row dispatches for its current
        // product.
        itemView.setOnClickListener(DispatchClickListener(18, this, product))
    }
}
