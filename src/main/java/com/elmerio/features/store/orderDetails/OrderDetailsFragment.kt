/*
 * Shows one order from the "order" argument as rows built in code inside the binding's content
 * layout. The invoice link goes on top, then one row per product, then the rate and cancel rows. A
 * product row opens an options sheet with the product's files and options, the phone number and,
 * when the order has a latitude, its coordinates. Cancelling passes through a confirm sheet whose
 * callback asks this fragment's OrdersViewModel to cancel. When OrderCancelled comes back through
 * handleAction, the fragment navigates up.
 */
package com.elmerio.features.store.orderDetails

import actions.BaseAction
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.callbacks2.DispatchingCallback
import app.ui.click.ClickHandler
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.features.store.orderDetails.subControllers.CancelOrderSheetFragment
import com.elmerio.features.store.orderDetails.subControllers.OrderProductOptionsSheetFragment
import com.elmerio.features.store.orders.OrderCancelled
import com.elmerio.features.store.orders.OrdersViewModel
import com.elmerio.models.Order
import com.elmerio.views.widgets.ElmerioTextView
import shared.OrderDetailsBinding
import utils.PermissionRequest

/**
 * An order ("order"); its button calls the store ("phone_number") once calls are allowed, its invoice link ("invoice_link")
 * opens, a product row shows the product's options; the order can be rated and cancelled.
 */
class OrderDetailsFragment : BaseFragment<OrderDetailsBinding, OrdersViewModel>() {
    private val model: OrdersViewModel by viewModels()
    /**
     * Registered in a property initializer so registration happens while the fragment is created,
     * as the Activity Result API requires; the granted-permission map goes to the
     * DispatchingCallback.
     */
    private val callLauncher = registerForActivityResult(RequestMultiplePermissions(), DispatchingCallback(this, 24)::onActivityResult)
    /**
     * A missing argument gives an empty string, never null, so bundles built from it always hold a
     * String.
     */
    val phoneNumber get() = arguments?.getString("phone_number").orEmpty()

    override fun getViewModel() = model
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = OrderDetailsBinding.inflate(inflater, container)
    override fun setupListeners() = binding!!.btnAction.setOnClickListener { requestCall() }
    override fun initViews() = binding!!.contentLayout.run {
        // The row is added only when the argument exists; index 0 places it above every row added
        // later.
        arguments?.getString("invoice_link")?.let { link ->
            addView(ElmerioTextView(requireContext()).apply {
                setText(R.string.invoice)
                setOnClickListener(ClickHandler(17, this@OrderDetailsFragment, link))
            }, 0)
        }
        // Without an order the rest is skipped, leaving at most the invoice link.
        val order = arguments?.getSerializable("order") as Order? ?: return@run
        // Appends without an index, so rows appear in build order: products, then rate, then
        // cancel.
        fun row(text: String?, open: () -> Unit) = addView(TextView(context).apply { this.text = text; setOnClickListener { open() } })
        order.products?.forEach { product ->
            val args = bundleOf("files" to product.files, "options" to product.options, "phone_number" to phoneNumber)
            // Both coordinates are stored as doubles only when latitude is present, because the
            // options sheet builds a location only when the "latitude" key exists.
            order.latitude?.let { args.putDouble("latitude", it); args.putDouble("longitude", order.longitude!!) }
            row(product.name) { OrderProductOptionsSheetFragment().apply { arguments = args }.show(childFragmentManager, "options") }
        }
        // The id is passed as a string, for example order 42 becomes "42".
        row(getString(R.string.rate_order)) { navigate(R.id.rating_details_fragment, bundleOf("order_id" to "${order.id}", "order_rating" to order.rating)) }
        // The same string labels the row and becomes the confirm sheet's message.
        val cancel = getString(R.string.cancel_order)
        row(cancel) {
            CancelOrderSheetFragment().apply {
                arguments = bundleOf("message" to cancel)
                // The request goes out only after confirming; its result arrives later as
                // OrderCancelled in handleAction.
                onCancelConfirmed = { model.cancel(order.id) }
            }.show(childFragmentManager, "cancel")
        }
    }

    override fun handleAction(action: BaseAction) {
        // The base handling runs first for every action, including OrderCancelled.
        super.handleAction(action)
        if (action == OrderCancelled) findNavController().navigateUp()
    }

    /**
     * Asks for the permissions listed in PermissionRequest; what follows is left to the launcher's
     * callback.
     */
    fun requestCall() = callLauncher.launch(PermissionRequest.permissions)
}
