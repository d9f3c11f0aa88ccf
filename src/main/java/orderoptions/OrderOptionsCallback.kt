package orderoptions

import android.content.Intent
import com.elmerio.features.store.orderDetails.subControllers.OrderProductOptionsSheetFragment

/** The options sheet's call callbacks: 0 asks for the phone permission again, 1 starts the call. */
class OrderOptionsCallback(private val fragment: OrderProductOptionsSheetFragment, kind: Int) : () -> Unit, (Intent) -> Unit {
    /**
     * kind is never read: the no-argument call asks for the permission, the Intent call starts the
     * activity.
     */
    override fun invoke() = fragment.requestCall()
    override fun invoke(intent: Intent) = fragment.startActivity(intent)
}
