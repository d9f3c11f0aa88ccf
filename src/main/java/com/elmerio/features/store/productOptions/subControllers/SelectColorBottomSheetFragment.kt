package com.elmerio.features.store.productOptions.subControllers

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.databinding.ColorPickerSheetBinding
import app.ui.listeners.ClickDispatcher
import com.elmerio.views.sheets.ConfirmSheetFragment

/** Picks a colour: a picker with a reset button; the sheet's button closes it. */
class SelectColorBottomSheetFragment : ConfirmSheetFragment(3) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val picker = ColorPickerSheetBinding.inflate(layoutInflater, view as ViewGroup, false)
        view.addView(picker.root, 0)
        picker.btnReset.setOnClickListener(ClickDispatcher(picker, 4))
    }
}
