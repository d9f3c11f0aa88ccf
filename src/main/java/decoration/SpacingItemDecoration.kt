package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Puts the given pixels around every item of a list (start, end, top, bottom), or [space] on each side. */
class SpacingItemDecoration(private val start: Int, private val end: Int, private val top: Int, private val bottom: Int) :
    RecyclerView.ItemDecoration() {
    /**
     * SpacingItemDecoration(8) gives every item 8 px on all four sides.
     */
    constructor(space: Int) : this(space, space, space, space)

    /**
     * Rect.set takes left, top, right, bottom, so start and end map to left and right in every
     * layout direction.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) =
        outRect.set(start, top, end, bottom)
}
