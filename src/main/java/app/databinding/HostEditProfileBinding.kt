/*
 * Binds host_edit_profile by hand, finding the back button and the fragment container once at
 * construction. inflate attaches the layout to the parent only when asked.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

class HostEditProfileBinding(private val root: View) : ViewBinding {
    val btnBack: View = root.findViewById(R.id.btnBack)
    val navHostContainer: FragmentContainerView = root.findViewById(R.id.navHostContainer)

    override fun getRoot() = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            HostEditProfileBinding(inflater.inflate(R.layout.host_edit_profile, parent, attach))
    }
}
