/*
 * Wraps the store info layout: a list, the tax number label, a link text, a share button and the
 * app version label and text. It looks them up through bind when constructed, so any missing id
 * throws there.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

class StoreInfoItemBinding(private val rootView: View) : ViewBinding {
    /**
     * The lookup searches only this item's root.
     */
    val recyclerView: RecyclerView = rootView.bind(R.id.recyclerView)
    val taxNumberLabel: TextView = rootView.bind(R.id.taxNumberLabel)
    val linkText: TextView = rootView.bind(R.id.linkText)
    val shareButton: TextView = rootView.bind(R.id.shareButton)
    val versionLabel: TextView = rootView.bind(R.id.versionLabel)
    val appVersionText: TextView = rootView.bind(R.id.appVersionText)

    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            StoreInfoItemBinding(inflater.inflate(R.layout.store_info_item, parent, attach))
    }
}
