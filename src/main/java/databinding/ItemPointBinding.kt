/*
 * Binds a loyalty point row: its icon, name, points and action texts, each required when the
 * binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

class ItemPointBinding(private val root: View) : ViewBinding {
    val tvIcon: TextView = root.findViewById(R.id.tvIcon)
    val tvName: TextView = root.findViewById(R.id.tvName)
    val tvPoints: TextView = root.findViewById(R.id.tvPoints)
    val tvAction: TextView = root.findViewById(R.id.tvAction)

    override fun getRoot() = root

    companion object {
        /**
         * With attach false the caller adds the row; with true and a parent, root is the parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ItemPointBinding(inflater.inflate(R.layout.item_point, parent, attach))
    }
}
