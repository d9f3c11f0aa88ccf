package products

import adapters.RowHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.models.Product

/** A product row; while its selection overlay shows, a click hands on null (a selection toggle). */
class ProductViewHolder(val binding: ProductItemBinding) : RowHolder<Product?>(binding.root, 21)

/**
 * Views of item_product. A missing id throws on construction.
 */
class ProductItemBinding(private val root: View) : ViewBinding {
    val tvName: TextView = root.findViewById(R.id.tvName)
    val selectionView: View = root.findViewById(R.id.selectionView)

    override fun getRoot() = root

    companion object {
        /**
         * Always inflates with attach false, because the RecyclerView adds its rows itself.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) = ProductItemBinding(inflater.inflate(R.layout.item_product, parent, false))
    }
}
