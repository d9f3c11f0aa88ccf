/*
 * Holds a vertical list of option tags. A tag click goes through a SwitchLambda built with this
 * holder and case 10.
 */
package app.store.product

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.SwitchLambda
import com.elmerio.models.Tag
import services.AnalyticsEvents
import tags.TagsAdapter

/** A product's options as tags; a chosen option is tracked and goes to [onOptionChange]. */
class ProductOptionsHolder(val list: RecyclerView) : RecyclerView.ViewHolder(list) {
    var tracker: AnalyticsEvents? = null
    var onOptionChange: ((Tag) -> Unit)? = null
    private val tagsAdapter = TagsAdapter()

    init {
        val choose = SwitchLambda(this, 10)
        // The click's second argument is dropped, and only the tag is passed on.
        tagsAdapter.onTagClick = { tag, _ -> choose(tag) }
        // The list is created elsewhere, so its layout manager and adapter are set once here.
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = tagsAdapter
    }

    fun bind(options: List<Tag>) = tagsAdapter.submitList(options)
}
