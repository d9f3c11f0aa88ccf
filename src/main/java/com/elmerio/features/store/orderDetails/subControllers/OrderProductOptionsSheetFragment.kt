package com.elmerio.features.store.orderDetails.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.click.ClickHandler
import com.elmerio.bases.BaseSheetFragment
import com.elmerio.views.widgets.ElmerioTextView
import com.google.android.gms.maps.model.LatLng

/** An ordered product's options; its location ("latitude", "longitude"), where it has one, opens on a map. */
class OrderProductOptionsSheetFragment : BaseSheetFragment<ViewBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ElmerioTextView(inflater.context).let { ViewBinding { it } }

    override fun initViews(binding: ViewBinding) = (binding.root as ElmerioTextView).run {
        text = localization().common.elements["location"]
        val location = arguments?.takeIf { it.containsKey("latitude") }?.run { LatLng(getDouble("latitude"), getDouble("longitude")) }
        setOnClickListener(ClickHandler(19, this@OrderProductOptionsSheetFragment, location))
    }
}
