package holders

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A row showing a link. */
class LinkViewHolder(val binding: Binding) : RecyclerView.ViewHolder(binding.contentView) {
    class Binding(val contentView: TextView)
}
