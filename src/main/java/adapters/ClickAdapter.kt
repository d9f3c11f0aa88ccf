/*
 * Shows each entry of [items] as one padded TextView whose text comes from [label]. Each bind sets
 * a new listener from clickListener. Subclasses override clickListener to send some rows
 * elsewhere, and by default it builds a DispatchClickListener from [action], this adapter and the
 * item.
 */
package adapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clicks.DispatchClickListener

/** One-line rows of [items]; a click runs DispatchClickListener [action] with this adapter and the row's item. */
open class ClickAdapter<T>(val items: List<T>, private val action: Int, private val label: (T) -> String?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    open fun clickListener(item: T): View.OnClickListener = DispatchClickListener(action, this, item)

    override fun getItemCount() = items.size

    /**
     * The row is a bare TextView built in code, so no layout is inflated, and the padding is in
     * pixels.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = (holder.itemView as TextView).run {
        text = label(items[position])
        setOnClickListener(clickListener(items[position]))
    }
}
