package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Puts [defaultSpaceN] pixels around every item of a list. */
class SpacingItemDecoration(private val defaultSpaceN: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) =
        outRect.set(defaultSpaceN, defaultSpaceN, defaultSpaceN, defaultSpaceN)
}
