/*
 * A RowHolder for a nullable Product, built with the value 22.
 */
package favorites

import adapters.RowHolder
import android.view.View
import com.elmerio.models.Product

class FavoriteViewHolder(view: View) : RowHolder<Product?>(view, 22)
