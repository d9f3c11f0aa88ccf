/*
 * OrdersViewModel loads the user's orders into its state and cancels an order by id, sending
 * OrderCancelled as an event. OrdersFragment observes that state and rebuilds a vertical list of
 * rows. Each row navigates to order details with the order, its phone number and its invoice link.
 * The fragment starts the load only after it begins observing, so the first result reaches the
 * list.
 */
package com.elmerio.features.store.orders

import actions.BaseAction
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.OrdersRepository
import com.elmerio.models.Order

/** The order was cancelled. */
object OrderCancelled : BaseAction

class OrdersViewModel(val repository: OrdersRepository) : BaseViewModel() {
    /**
     * Null data becomes an empty list, so the fragment clears its rows instead of failing on null.
     */
    fun loadOrders() = launchRequest(repository.orders(), { setState(it.data.orEmpty()) })
    /**
     * OrderCancelled is sent from the lambda handed to launchRequest, and OrderDetailsFragment
     * navigates up on it.
     */
    fun cancel(id: Long) = launchRequest(repository.cancel(id), { sendEvent(OrderCancelled) })
}

/** The signed-in user's orders, one a row; a row opens the order. */
class OrdersFragment : BaseFragment<ViewBinding, OrdersViewModel>() {
    private val model: OrdersViewModel by viewModels()

    override fun getViewModel() = model
    /**
     * The binding's root is a bare vertical LinearLayout created in code, with no inflated layout.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }.let { ViewBinding { it } }

    @Suppress("UNCHECKED_CAST")
    override fun initViews() {
        model.state.observe(viewLifecycleOwner) { orders ->
            (binding!!.root as LinearLayout).run {
                // Clearing first makes each state update replace the rows rather than append to
                // them.
                removeAllViews()
                (orders as List<Order>).forEach { order ->
                    addView(TextView(context).apply {
                        // Order 12 with status "shipped" reads "#12 shipped"; a null status gives
                        // "#12 ".
                        text = "#${order.id} ${order.status.orEmpty()}"
                        setOnClickListener {
                            navigate(R.id.order_details_fragment, bundleOf("order" to order, "phone_number" to order.phoneNumber, "invoice_link" to order.invoiceLink))
                        }
                    })
                }
            }
        }
        // Called after observe is registered, so the loaded list is shown.
        model.loadOrders()
    }
}
