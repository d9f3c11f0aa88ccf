/*
 * Wraps the page info layout and exposes only its comments button, found by id when the binding is
 * constructed.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.elmerio.R

class PageInfoBinding(private val root: View) : ViewBinding {
    val btnComments: View = root.findViewById(R.id.btnComments)

    override fun getRoot() = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            PageInfoBinding(inflater.inflate(R.layout.fragment_page_info, parent, attach))
    }
}
