package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickHandler

/** A list row whose click is ClickHandler's [kind], which hands the row's item to [onItemClick]. */
open class RowHolder<T>(view: View, private val kind: Int) : RecyclerView.ViewHolder(view) {
    var onItemClick: ((T) -> Unit)? = null

    /**
     * A new ClickHandler is set on every bind, so the last item bound wins.
     */
    fun bind(item: Any?) = itemView.setOnClickListener(ClickHandler(kind, this, item))
}
