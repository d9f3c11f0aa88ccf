/*
 * Looks up tvAddressName in the add-new-address layout. The property is non-null, so a missing id
 * fails at construction. With attach true and a parent, inflate returns the parent as root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

class AddNewAddressBinding(private val root: View) : ViewBinding {
    val tvAddressName: TextView = root.findViewById(R.id.tvAddressName)

    override fun getRoot() = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            AddNewAddressBinding(inflater.inflate(R.layout.fragment_add_new_address, parent, attach))
    }
}
