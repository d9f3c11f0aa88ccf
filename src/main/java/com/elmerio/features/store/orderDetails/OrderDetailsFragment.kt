package com.elmerio.features.store.orderDetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.fragment.app.viewModels
import app.callbacks2.DispatchingCallback
import app.ui.click.ClickHandler
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.bases.BaseViewModel
import com.elmerio.views.widgets.ElmerioTextView
import shared.OrderDetailsBinding
import utils.PermissionRequest

/** An order; its button calls the store ("phone_number") once calls are allowed, its invoice link ("invoice_link") opens. */
class OrderDetailsFragment : BaseFragment<OrderDetailsBinding, BaseViewModel>() {
    private val model: BaseViewModel by viewModels()
    private val callLauncher = registerForActivityResult(RequestMultiplePermissions(), DispatchingCallback(this, 24)::onResult)
    val phoneNumber get() = arguments?.getString("phone_number").orEmpty()

    override fun getViewModel() = model
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = OrderDetailsBinding.inflate(inflater, container)
    override fun setupListeners() = binding!!.btnAction.setOnClickListener { requestCall() }
    override fun initViews() = binding!!.contentLayout.addView(ElmerioTextView(requireContext()).apply {
        setText(R.string.invoice)
        setOnClickListener(ClickHandler(17, this@OrderDetailsFragment, arguments?.getString("invoice_link")))
    }, 0)
    fun requestCall() = callLauncher.launch(PermissionRequest.permissions)
}
