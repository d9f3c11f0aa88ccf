package com.elmerio.features.store.orderDetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.fragment.app.viewModels
import app.callbacks2.DispatchingCallback
import com.elmerio.bases.BaseFragment
import com.elmerio.bases.BaseViewModel
import shared.OrderDetailsBinding
import utils.PermissionRequest

/** An order; its button calls the store ("phone_number") once calls are allowed. */
class OrderDetailsFragment : BaseFragment<OrderDetailsBinding, BaseViewModel>() {
    private val model: BaseViewModel by viewModels()
    private val callLauncher = registerForActivityResult(RequestMultiplePermissions(), DispatchingCallback(this, 24)::onResult)
    val phoneNumber get() = arguments?.getString("phone_number").orEmpty()

    override fun getViewModel() = model
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = OrderDetailsBinding.inflate(inflater, container)
    override fun setupListeners() = binding!!.btnAction.setOnClickListener { requestCall() }
    fun requestCall() = callLauncher.launch(PermissionRequest.permissions)
}
