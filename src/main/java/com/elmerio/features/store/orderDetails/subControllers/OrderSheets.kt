/*
 * Holds the confirm sheets opened from an order's details. The cancel sheet carries a callback
 * that the opener sets. The option details sheet only shows the text it is given. The product
 * options sheet builds its content in onViewCreated from arguments, in this order: file rows
 * appended to the root, then the inflated options layout, then a location row. Option rows are
 * inserted at the top of the options layout.
 */
package com.elmerio.features.store.orderDetails.subControllers

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.core.os.bundleOf
import app.audio.AudioControlsLayout
import app.audio.AudioLayout
import app.callbacks2.DispatchingCallback
import app.ui.click.ClickHandler
import app.ui.dispatch.ActionDispatcher
import app.ui.listeners.ClickDispatcher
import com.elmerio.models.OrderProduct
import com.elmerio.views.sheets.ConfirmSheetFragment
import com.elmerio.views.widgets.ElmerioTextView
import com.google.android.gms.maps.model.LatLng
import io.sentry.M0_2
import shared.OrderOptionsBinding
import utils.PermissionRequest

/** Asks to cancel the order; confirming runs [onCancelConfirmed] and closes. */
class CancelOrderSheetFragment : ConfirmSheetFragment(26) {
    /**
     * Set by the opener after construction; as a plain field it is null in any instance the
     * fragment manager recreates.
     */
    var onCancelConfirmed: (() -> Unit)? = null
    override val onDismissClick: (Any?) -> Any? = ActionDispatcher(this, 6)
}

class OrderOptionDetailsSheetFragment : ConfirmSheetFragment() {
    override val onDismissClick: (Any?) -> Any? = ActionDispatcher(this, 7)
}

/**
 * An ordered product's files (argument "files"), each opening its url, and options ("options"), each showing its details;
 * the button closes the sheet, the call button calls the store ("phone_number").
 */
class OrderProductOptionsSheetFragment : ConfirmSheetFragment(27) {
    /**
     * Keeps the inflated options layout reachable after onViewCreated.
     */
    var sheetBinding: OrderOptionsBinding? = null
    /**
     * Registered at construction, as the Activity Result API requires; the permission results go
     * to a DispatchingCallback.
     */
    private val callLauncher = registerForActivityResult(RequestMultiplePermissions(), DispatchingCallback(this, 25)::onActivityResult)
    val phoneNumber get() = arguments?.getString("phone_number").orEmpty()

    /**
     * Bundle returns Serializable, so the list casts are unchecked, and getSerializable(String) is
     * deprecated on newer API levels.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (arguments?.getSerializable("files") as List<OrderProduct.Files>?)?.forEach { file ->
            val row = TextView(view.context).apply {
                text = file.name
                setOnClickListener(ClickDispatcher(file, 25))
            }
            // An audio file plays in the audio player's layout.
            (view as ViewGroup).addView(if (file.url?.endsWith(".mp3") != true) row else AudioLayout(view.context).apply { addView(AudioControlsLayout(context).apply { addView(row) }) })
        }
        // Stored in sheetBinding before being added, so its root comes after the file rows.
        val options = OrderOptionsBinding.inflate(layoutInflater, view as ViewGroup).also { sheetBinding = it }
        view.addView(options.root)
        options.btnAction.setOnClickListener { requestCall() }
        // An option without a value can't be shown: it goes to Sentry instead.
        (arguments?.getSerializable("options") as List<OrderProduct.Option>?)?.forEach {
            if (it.value == null) M0_2.a(DispatchingCallback(it, 3))
            else options.contentLayout.addView(TextView(view.context).apply {
                // Each row goes to index 0, so options appear in reverse order: A, B, C are shown
                // as C, B, A. The text reads "name: value".
                text = "${it.name}: ${it.value}"
                // The row's own "name: value" text becomes the details sheet's message.
                setOnClickListener { OrderOptionDetailsSheetFragment().apply { arguments = bundleOf("message" to text) }.show(childFragmentManager, "option") }
            }, 0)
        }
        // The location is null when there is no "latitude" key; longitude is read with getDouble,
        // which gives 0.0 if that key is absent.
        val location = arguments?.takeIf { it.containsKey("latitude") }?.run { LatLng(getDouble("latitude"), getDouble("longitude")) }
        view.addView(ElmerioTextView(view.context).apply {
            // The label comes from the localization elements map, so a missing "location" key
            // leaves the text empty.
            text = localization().common.elements["location"]
            setOnClickListener(ClickHandler(19, this@OrderProductOptionsSheetFragment, location))
        })
    }

    /**
     * Asks for the permissions in PermissionRequest; the result goes to the launcher's callback.
     */
    fun requestCall() = callLauncher.launch(PermissionRequest.permissions)
}
