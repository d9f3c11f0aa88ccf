/*
 * Lists store about entries as plain TextViews that show each entry's link, and hands the tapped
 * entry to [onAboutClick] when one is set.
 */
package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.models.StoreAbout

/** A settings section's nested list; [kind] names the section (6: store info, rows of its about entries). */
class ItemsAdapter(kind: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning a new list does not redraw the rows by itself, so callers notify the adapter
     * afterwards.
     */
    var abouts: List<StoreAbout> = emptyList()
    var onAboutClick: ((StoreAbout) -> Unit)? = null

    override fun getItemCount() = abouts.size
    /**
     * Ids are positions, so an entry's id changes when the list is reordered.
     */
    override fun getItemId(position: Int) = position.toLong()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val about = abouts[position]
        (holder.itemView as TextView).text = about.link
        // onAboutClick is read when the click fires, so a callback set after binding still works.
        holder.itemView.setOnClickListener { onAboutClick?.invoke(about) }
    }
}
