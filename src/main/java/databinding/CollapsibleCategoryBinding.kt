/*
 * Binds a collapsible category row: its name, its arrow and a nested items list, each found
 * through bind. inflate never attaches, so the caller must add the returned root to its parent.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

class CollapsibleCategoryBinding(private val root: View) : ViewBinding {
    val tvName: TextView = root.bind(R.id.tvName)
    val arrowIcon: ImageView = root.bind(R.id.arrowIcon)
    /**
     * A RecyclerView of its own, nested inside this row.
     */
    val itemsList: RecyclerView = root.bind(R.id.itemsList)

    override fun getRoot() = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            CollapsibleCategoryBinding(inflater.inflate(R.layout.item_collapsible_category, parent, false))
    }
}
