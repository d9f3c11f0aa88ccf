/*
 * A sheet inflated from sheet_input that collects a coupon code, with a confirm button and a
 * keyboard action that both lead to the same dispatch.
 */
package com.elmerio.features.store.cart.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import app.clicks.DispatchClickListener
import app.login.callbacks.CallbackDispatcher
import com.elmerio.R
import com.elmerio.bases.BaseSheetFragment
import databinding.AddCouponBinding

/** Takes a coupon code for [addCouponClick]. */
class AddCouponSheetFragment : BaseSheetFragment<AddCouponBinding>() {
    var addCouponClick: ((String) -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = AddCouponBinding(inflater.inflate(R.layout.sheet_input, container, false))
    override fun initViews(binding: AddCouponBinding) {
        // The confirm click goes through a DispatchClickListener that holds the binding and this
        // sheet.
        binding.btnConfirm.setOnClickListener(DispatchClickListener(21, binding, this))
        // The keyboard action re-dispatches through the confirm button and reports the event
        // handled when that call returns Unit.
        binding.etCoupon.setOnEditorActionListener { _, _, _ -> CallbackDispatcher(binding.btnConfirm, 2)(null) == Unit }
    }
}
