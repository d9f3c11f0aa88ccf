/*
 * Builds the colour sheet's content when its view is created. A colour picker is inflated at the
 * top, and its reset button goes to a click dispatcher. A hex input row goes under the picker, and
 * its confirm button dispatches with this sheet.
 */
package com.elmerio.features.store.productOptions.subControllers

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.clicks.DispatchClickListener
import app.databinding.ColorPickerSheetBinding
import app.ui.listeners.ClickDispatcher
import com.elmerio.R
import com.elmerio.views.sheets.ConfirmSheetFragment
import databinding.SelectColorBinding

/** Picks a colour: a picker with a reset button, or hex digits for [colorSelected]; the sheet's button closes it. */
class SelectColorBottomSheetFragment : ConfirmSheetFragment(3) {
    var colorSelected: ((String) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val picker = ColorPickerSheetBinding.inflate(layoutInflater, view as ViewGroup, false)
        // Index 0 puts the picker above the sheet's own views. The cast requires the root view to
        // be a ViewGroup.
        view.addView(picker.root, 0)
        picker.btnReset.setOnClickListener(ClickDispatcher(picker, 4))
        val hex = SelectColorBinding(layoutInflater.inflate(R.layout.sheet_input, view, false))
        view.addView(hex.root, 1)
        hex.btnConfirm.setOnClickListener(DispatchClickListener(24, hex, this))
    }
}
