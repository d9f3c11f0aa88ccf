/*
 * Holds the rows of custom category lists: a plain category row, a settings row and a collapsible
 * category with a nested list. Each wires its click through a ClickHandler with its own case
 * number and the item it binds. CategoryItemsAdapter fills the nested list with settings titles.
 */
package app.ui.click

import adapters.RowHolder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.models.CustomCategoriesModel.CategorySettings
import com.elmerio.models.CustomCategoriesModel.CustomCategory
import databinding.CollapsibleCategoryBinding

/** A custom category row; a click hands on the category's settings. */
class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var onSettingsClick: ((CategorySettings) -> Unit)? = null

    fun bind(category: CustomCategory) = itemView.setOnClickListener(ClickHandler(0, this, category))
}

/** A category's settings row. */
class CategorySettingsViewHolder(view: View) : RowHolder<CategorySettings>(view, 2)

/** A category whose items open and close under it when the category is collapsible. */
class CollapsibleCategoryViewHolder(val binding: CollapsibleCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Created with the holder and attached to itemsList at once, so the nested list has its
     * adapter before any bind.
     */
    val adapter = CategoryItemsAdapter().also { binding.itemsList.adapter = it }

    fun bind(category: CustomCategory) = binding.root.setOnClickListener(ClickHandler(1, this, category))
}

class CategoryItemsAdapter : ListAdapter<CategorySettings, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<CategorySettings>() {
    /**
     * Both checks compare identity. A list of freshly built but equal settings redraws every row,
     * and a changed object kept in place is not redrawn.
     */
    override fun areItemsTheSame(old: CategorySettings, new: CategorySettings) = old === new
    override fun areContentsTheSame(old: CategorySettings, new: CategorySettings) = old === new
}) {
    // Rows are bare TextViews built in code.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = getItem(position).title
    }
}
