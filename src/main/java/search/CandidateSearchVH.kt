/*
 * A RecyclerView holder carrying only an optional callback, onGetMoreClick.
 */
package search

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CandidateSearchVH(view: View) : RecyclerView.ViewHolder(view) {
    var onGetMoreClick: (() -> Unit)? = null
}
