package com.elmerio.views.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ui.listeners.ClickDispatcher
import com.elmerio.R

/** A sheet with a text (argument "message"); confirm runs ClickDispatcher's [type] (none: [onConfirmClick]), dismiss [onDismissClick]. */
abstract class ConfirmSheetFragment(private val type: Int? = null) : DialogFragment() {
    open val onConfirmClick: (Any?) -> Any? = { dismiss() }
    open val onDismissClick: (Any?) -> Any? = { dismiss() }
    open fun confirmValue(): Any? = null

    fun dismissSheet() = dismiss()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_confirm, container, false).apply {
            findViewById<TextView>(R.id.tvText).text = arguments?.getString("message")
            findViewById<View>(R.id.btnConfirm).setOnClickListener(
                type?.let { ClickDispatcher(this@ConfirmSheetFragment, it) } ?: View.OnClickListener { onConfirmClick(confirmValue()) })
            findViewById<View>(R.id.btnDismiss).setOnClickListener { onDismissClick(null) }
        }
}
