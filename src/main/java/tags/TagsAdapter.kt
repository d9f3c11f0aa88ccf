/*
 * Diffs tags by name and shows each one in a bare TagView. The view's click hook reports the tag
 * and the holder's adapter position through onTagClick.
 */
package tags

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.models.Tag
import com.elmerio.views.TagView

/** The product's tags, one TagView each; a click reports the tag and its position. */
class TagsAdapter : ListAdapter<Tag, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Tag>() {
    override fun areItemsTheSame(old: Tag, new: Tag) = old.name == new.name
    /**
     * This is the same check as identity, so a tag that keeps its name is not rebound when only
     * its other fields change.
     */
    override fun areContentsTheSame(old: Tag, new: Tag) = old.name == new.name
}) {
    var onTagClick: ((Tag, Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TagView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tag = getItem(position)
        (holder.itemView as TagView).run {
            text = tag.name
            // The position is read when the click happens, not at bind time, so it follows later
            // moves and may be NO_POSITION (-1).
            onTagItemClick = { onTagClick?.invoke(tag, holder.bindingAdapterPosition) }
        }
    }
}
