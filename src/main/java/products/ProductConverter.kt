package products

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clicks.DispatchClickListener
import com.elmerio.models.Product
import com.elmerio.models.ProductDetails

/** A product row of a list; a click opens the product as its details. */
class ProductConverter(view: TextView) : RecyclerView.ViewHolder(view) {
    var productClick: ((ProductDetails) -> Unit)? = null

    fun bind(product: Product) {
        (itemView as TextView).text = product.name
        // Each bind sets a new listener, replacing the old one, so a reused row opens its current
        // product.
        itemView.setOnClickListener(DispatchClickListener(19, this, product))
    }
}
