package com.elmerio.views.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ui.listeners.ClickDispatcher
import com.elmerio.R

/** A sheet with a text (argument "message") and one button, whose click is ClickDispatcher's [type]. */
abstract class ConfirmSheetFragment(private val type: Int) : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_confirm, container, false).apply {
            findViewById<TextView>(R.id.tvText).text = arguments?.getString("message")
            findViewById<View>(R.id.btnConfirm).setOnClickListener(ClickDispatcher(this@ConfirmSheetFragment, type))
        }
}
