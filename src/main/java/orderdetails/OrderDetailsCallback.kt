package orderdetails

import android.content.Intent
import com.elmerio.features.store.orderDetails.OrderDetailsFragment

/** The order screen's call callbacks: 0 asks for the phone permission again, 8 starts the call. */
class OrderDetailsCallback(private val fragment: OrderDetailsFragment, kind: Int) : () -> Unit, (Intent) -> Unit {
    /**
     * kind is not read; which invoke runs depends only on the call's signature.
     */
    override fun invoke() = fragment.requestCall()
    override fun invoke(intent: Intent) = fragment.startActivity(intent)
}
