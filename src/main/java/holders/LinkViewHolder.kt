package holders

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.login.callbacks.CallbackDispatcher

/** A row showing a link; a click opens it. */
class LinkViewHolder(val binding: Binding) : RecyclerView.ViewHolder(binding.contentView) {
    /**
     * The row's shown text is what gets passed on as the link.
     */
    init { binding.contentView.setOnClickListener { CallbackDispatcher(this, 3)(binding.contentView.text.toString()) } }

    class Binding(val contentView: TextView)
}
