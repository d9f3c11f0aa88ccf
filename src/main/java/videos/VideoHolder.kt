package videos

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickHandler

/** A video row; a click starts the video. */
class VideoHolder(view: View) : RecyclerView.ViewHolder(view) {
    var onVideoStart: ((String) -> Unit)? = null

    /**
     * Each bind replaces the row's listener, so a recycled row does not keep an old URL.
     */
    fun bind(videoUrl: String) = itemView.setOnClickListener(ClickHandler(6, this, videoUrl))
}
