package com.elmerio.views.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.elmerio.R

/** A sheet with a text (argument "message") and confirm / dismiss buttons; sheets say what the buttons do. */
open class ConfirmSheetFragment : DialogFragment() {
    open val onConfirm: (Any?) -> Any? = { dismiss() }
    open val onDismissClick: (Any?) -> Any? = { dismiss() }
    open fun confirmValue(): Any? = null

    fun dismissSheet() = dismiss()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_confirm, container, false).apply {
            findViewById<TextView>(R.id.sheetText).text = arguments?.getString("message")
            findViewById<View>(R.id.btnConfirm).setOnClickListener { onConfirm(confirmValue()) }
            findViewById<View>(R.id.btnDismiss).setOnClickListener { onDismissClick(null) }
        }
}
