/*
 * Keeps its own copy of products and binds each one into an item_wish_list row. submitItems
 * replaces the copy with the Product entries of any list and redraws everything. Each bind wires
 * the row, the name and two buttons to the listener properties as they stand when a click fires. A
 * button's visibility, though, follows its listener only as of the last bind.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.models.Product

/** Product rows: a row click goes to [clickListener], its name to [actionListener] (else [clickListener]);
 * the remove and add-to-cart buttons show when their listeners are set. */
class WishListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<Product>()
    var actionListener: ((Product) -> Unit)? = null
    var clickListener: ((Product) -> Unit)? = null
    var removeListener: ((Product) -> Unit)? = null
    var addToCartListener: ((Product) -> Unit)? = null

    fun submitItems(list: ArrayList<*>) {
        items.clear()
        // Entries that are not a Product are dropped: a list holding a Product, a String and a
        // null gives one row.
        list.filterIsInstanceTo(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size
    /**
     * A product without an id gets NO_ID.
     */
    override fun getItemId(position: Int) = items[position].id ?: RecyclerView.NO_ID

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_wish_list, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val product = items[position]
        holder.itemView.setOnClickListener { clickListener?.invoke(product) }
        holder.itemView.findViewById<TextView>(R.id.tvName).apply {
            text = product.name
            // When no separate action is set, the name falls back to the row's listener.
            setOnClickListener { (actionListener ?: clickListener)?.invoke(product) }
        }
        // Both buttons share one loop, and a null listener hides its button.
        listOf(R.id.btnRemove to removeListener, R.id.btnAddToCart to addToCartListener).forEach { (id, listener) ->
            holder.itemView.findViewById<View>(id).apply {
                isVisible = listener != null
                setOnClickListener { listener?.invoke(product) }
            }
        }
    }

    /** A binding of a plain list of these rows, for screens without a layout of their own. */
    fun listBinding(inflater: LayoutInflater): ViewBinding {
        val list = RecyclerView(inflater.context).also { it.layoutManager = LinearLayoutManager(inflater.context); it.adapter = this }
        // The list itself is the binding's root. ViewBinding's single method, getRoot, lets a
        // lambda implement it.
        return ViewBinding { list }
    }
}
