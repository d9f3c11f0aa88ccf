/*
 * Binds the wish list screen: the refresh layout, the list, the empty state and the progress view,
 * each found through bind from rootView.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.EmptyStateView

class FragmentWishListBinding(private val rootView: View) : ViewBinding {
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.bind(R.id.swipeRefreshLayout)
    val wishlistRecyclerView: RecyclerView = rootView.bind(R.id.wishlistRecyclerView)
    /**
     * An EmptyStateView, whose title, message and button are filled through its setters.
     */
    val wishlistEmptyState: EmptyStateView = rootView.bind(R.id.wishlistEmptyState)
    val progressView: View = rootView.bind(R.id.progressView)

    override fun getRoot() = rootView

    companion object {
        /**
         * attach decides whether rootView is the inflated layout or, when a parent is given, the
         * parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentWishListBinding(inflater.inflate(R.layout.fragment_wish_list, parent, attach))
    }
}
