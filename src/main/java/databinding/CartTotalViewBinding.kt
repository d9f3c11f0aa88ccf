/*
 * Binds the totals panel: the total and saved texts, the complete-order and exchange-points
 * buttons, and four text-with-icon rows. inflate always attaches to parent, so root is the parent
 * itself, and getRoot returns the CartTotalView rather than the inflated layout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.widgets.ElmerioTextWithIconView

class CartTotalViewBinding(private val root: View) : ViewBinding {
    val tvTotal: TextView = root.findViewById(R.id.tvTotal)
    val tvSavedAmount: TextView = root.findViewById(R.id.tvSavedAmount)
    val btnCompleteOrder: Button = root.findViewById(R.id.btnCompleteOrder)
    /**
     * Shown only while CartTotalView has an onExchangePoints callback at setCartItems time.
     */
    val btnExchangePoints: Button = root.findViewById(R.id.btnExchangePoints)
    val tvCantUseCoupon: ElmerioTextWithIconView = root.findViewById(R.id.tvCantUseCoupon)
    val tvCantUseLoyaltyPoints: ElmerioTextWithIconView = root.findViewById(R.id.tvCantUseLoyaltyPoints)
    val tvLoyaltyPointsTitle: ElmerioTextWithIconView = root.findViewById(R.id.tvLoyaltyPointsTitle)
    /**
     * Receives the cart's points count through setTitle in CartTotalView.
     */
    val tvLoyaltyPoints: ElmerioTextWithIconView = root.findViewById(R.id.tvLoyaltyPoints)

    override fun getRoot() = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) =
            CartTotalViewBinding(inflater.inflate(R.layout.cart_total_view, parent, true))
    }
}
