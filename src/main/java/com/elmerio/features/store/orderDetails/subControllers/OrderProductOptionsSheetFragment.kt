package com.elmerio.features.store.orderDetails.subControllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.fragment.app.DialogFragment
import app.callbacks2.DispatchingCallback
import com.elmerio.models.OrderProduct
import io.sentry.M0_2
import shared.OrderOptionsBinding
import utils.PermissionRequest

/** An ordered product's options ("options") and a button that calls the store ("phone_number"). */
class OrderProductOptionsSheetFragment : DialogFragment() {
    var sheetBinding: OrderOptionsBinding? = null
    private val callLauncher = registerForActivityResult(RequestMultiplePermissions(), DispatchingCallback(this, 25)::onResult)
    val phoneNumber get() = arguments?.getString("phone_number").orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        OrderOptionsBinding.inflate(inflater, container).also { sheetBinding = it }.root

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        sheetBinding!!.btnAction.setOnClickListener { requestCall() }
        // An option without a value can't be shown: it goes to Sentry instead.
        (arguments?.getSerializable("options") as List<OrderProduct.Option>?)?.forEach {
            if (it.value == null) M0_2.a(DispatchingCallback(it, 3))
            else sheetBinding!!.contentLayout.addView(TextView(view.context).apply { text = "${it.name}: ${it.value}" }, 0)
        }
    }

    fun requestCall() = callLauncher.launch(PermissionRequest.permissions)
}
