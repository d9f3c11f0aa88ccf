/*
 * Wraps the payment sheet layout: a swipe-to-refresh container and a web view, both found by id in
 * the constructor. A missing id fails when the binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R

class PaymentSheetBinding(private val root: View) : ViewBinding {
    val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipeRefresh)
    val webView: WebView = root.findViewById(R.id.webView)

    override fun getRoot() = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            PaymentSheetBinding(inflater.inflate(R.layout.payment_sheet, parent, attach))
    }
}
