package comments

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.clicks.DispatchClickListener
import com.elmerio.models.ProductDetails

/** The comments row of a product page: up to three comments open the comments, more open all of them. */
class ProductCommentsHolder(view: View) : RecyclerView.ViewHolder(view) {
    var commentsClick: (() -> Unit)? = null
    var allCommentsClick: (() -> Unit)? = null

    /**
     * Each bind replaces the row's earlier click listener.
     */
    fun bind(product: ProductDetails) = itemView.setOnClickListener(DispatchClickListener(5, product, this))
}

/** The comments button of a product summary, as [ProductCommentsHolder]. */
class ProductCommentsPresenter(private val button: View) {
    var commentsClick: (() -> Unit)? = null
    var allCommentsClick: (() -> Unit)? = null

    /**
     * Each call replaces the button's earlier click listener.
     */
    fun present(product: ProductDetails) = button.setOnClickListener(DispatchClickListener(6, product, this))
}
