package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Rows of [items], each made and bound by [holder] (one view type a row). */
class RowsAdapter<T>(private val items: List<T>, private val holder: (ViewGroup, T) -> RecyclerView.ViewHolder) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = items.size
    override fun getItemViewType(position: Int) = position
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = holder(parent, items[viewType])
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}

fun ViewGroup.textRow(text: String?) = TextView(context).apply { this.text = text; setPadding(32, 24, 32, 24) }

/** A vertical list of [adapter]'s rows added to this layout. */
fun ViewGroup.addList(adapter: RecyclerView.Adapter<*>?, index: Int = childCount - 1) =
    RecyclerView(context).also { it.layoutManager = LinearLayoutManager(context); it.adapter = adapter; addView(it, index) }
