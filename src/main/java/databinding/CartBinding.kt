/*
 * Binds the cart fragment's refresh, loading, empty-state, list and totals views. languageWords
 * stores nothing itself; it reads and writes cartTotalView's words, so the two always agree.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elmerio.R
import com.elmerio.models.LanguageWords
import androidx.viewbinding.ViewBinding
import com.elmerio.views.CartTotalView

class CartBinding(private val root: View) : ViewBinding {
    val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipeRefresh)
    val loadingView: View = root.findViewById(R.id.loadingView)
    val layoutEmptyCart: View = root.findViewById(R.id.layoutEmptyCart)
    val rvCart: RecyclerView = root.findViewById(R.id.rvCart)
    /**
     * A CartTotalView, whose own binding adds cart_total_view inside it.
     */
    val cartTotalView: CartTotalView = root.findViewById(R.id.cartTotalView)

    var languageWords: LanguageWords
        get() = cartTotalView.languageWords
        set(value) {
            cartTotalView.languageWords = value
        }

    override fun getRoot() = root

    companion object {
        /**
         * With attach false, root is the inflated layout; with attach true and a parent, root is
         * the parent, so lookups search the whole parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            CartBinding(inflater.inflate(R.layout.fragment_cart, parent, attach))
    }
}
