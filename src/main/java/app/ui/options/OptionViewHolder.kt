/*
 * Holds one option row and, when created, hides or shows the option name from hideOptionName. It
 * also converts 8 dp to pixels and passes that value, together with the option image, as all four
 * numbers to a_2.L.
 */
package app.ui.options

import android.view.View
import app.databinding.OptionItemBinding
import helpers.DimensionUnit
import dimensions.DimensionUtils
import androidx.recyclerview.widget.RecyclerView
import io.sentry.config.a_2

class OptionViewHolder(val binding: OptionItemBinding, val hideOptionName: Boolean) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        DimensionUtils.toPx(8f, DimensionUnit.DP).also {
            a_2.L(binding.ivOption, it, it, it, it)
        }

        binding.tvOptionName.visibility = when (hideOptionName) {
            true -> View.GONE
            false -> View.VISIBLE
        }
    }
}
