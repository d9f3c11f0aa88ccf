/*
 * Binds the branches layout's btnAdd. attach chooses whether root is the new layout or the parent,
 * and a missing id fails at construction.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.elmerio.R

class BranchesBinding(private val root: View) : ViewBinding {
    val btnAdd: View = root.findViewById(R.id.btnAdd)

    override fun getRoot() = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            BranchesBinding(inflater.inflate(R.layout.fragment_branches, parent, attach))
    }
}
