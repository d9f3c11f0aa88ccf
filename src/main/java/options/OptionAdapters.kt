/*
 * Shows product options as rows from option_item. Each bound row shows the option's name. Its
 * OptionItemView forwards a click to the ClickAdapter click listener for that option. The two
 * subclasses differ only in the action number they pass, 22 or 23, and in the shape of their
 * optionClick field.
 */
package options

import adapters.ClickAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OptionItemBinding
import app.ui.options.OptionViewHolder
import com.elmerio.models.ProductOption

/** Option rows (option_item); a row's OptionItemView click runs DispatchClickListener [action] with the option. */
open class OptionRowsAdapter(options: List<ProductOption>, action: Int) : ClickAdapter<ProductOption>(options, action, { it.name }) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        OptionViewHolder(OptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), false)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = (holder as OptionViewHolder).binding.run {
        // items[position] is read again when the click happens, not only at bind time.
        tvOptionName.text = items[position].name
        (root as OptionItemView).onClick = { clickListener(items[position]).onClick(root) }
    }
}

/**
 * Passes action 22; optionClick takes a Long and a nullable String.
 */
class OptionAdapter(options: List<ProductOption>) : OptionRowsAdapter(options, 22) {
    var optionClick: ((Long, String?) -> Unit)? = null
}

/**
 * Passes action 23; optionClick adds a Boolean to that pair.
 */
class ColorOptionAdapter(options: List<ProductOption>) : OptionRowsAdapter(options, 23) {
    var optionClick: ((Long, String?, Boolean) -> Unit)? = null
}
