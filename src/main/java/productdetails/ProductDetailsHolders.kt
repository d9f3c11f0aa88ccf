package productdetails

import adapters.RowHolder
import android.view.View
import com.elmerio.models.Product
import com.elmerio.models.ProductDetails

/**
 * A row holding an installment block from the product's services.
 */
class InstallmentViewHolder(view: View) : RowHolder<ProductDetails.ServicesBlocks.Installment>(view, 23)

/** A product card; its click is ClickHandler's default branch. */
class ProductCardViewHolder(view: View) : RowHolder<Product>(view, 24)
