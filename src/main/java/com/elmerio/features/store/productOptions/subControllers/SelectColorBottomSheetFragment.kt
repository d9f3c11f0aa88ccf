package com.elmerio.features.store.productOptions.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import app.clicks.DispatchClickListener
import com.elmerio.R
import com.elmerio.bases.BaseSheetFragment
import databinding.SelectColorBinding

/** Takes a colour as hex digits for [colorSelected]. */
class SelectColorBottomSheetFragment : BaseSheetFragment<SelectColorBinding>() {
    var colorSelected: ((String) -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = SelectColorBinding(inflater.inflate(R.layout.sheet_input, container, false))
    override fun initViews(binding: SelectColorBinding) = binding.btnConfirm.setOnClickListener(DispatchClickListener(24, binding, this))
}
