/*
 * Wraps the root of option_item and fetches its icon and name views through the bind extension
 * when built. inflate inflates the layout into the given parent, attaching it only when asked.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import databinding.bind
import com.elmerio.R

class OptionItemBinding(private val rootView: View) : ViewBinding {
    val ivOption: ImageView = rootView.bind(R.id.ivOption)
    val tvOptionName: TextView = rootView.bind(R.id.tvOptionName)

    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            OptionItemBinding(inflater.inflate(R.layout.option_item, parent, attach))
    }
}
