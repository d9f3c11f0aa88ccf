// Stand-in for Material's date picker dialog, whose confirm button, input-mode toggle and mode are generated members.
package com.google.android.material.datepicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ui.listeners.ClickDispatcher

class MaterialDatePicker<S> : DialogFragment() {
    lateinit var e1: Button
    lateinit var c1: CheckedTextView
    private lateinit var header: TextView
    var F = INPUT_MODE_CALENDAR
    private val selector = w_2()

    fun r(): Any = selector
    fun x(toggle: CheckedTextView) {
        toggle.contentDescription = if (toggle.isChecked) "Switch to calendar input mode" else "Switch to text input mode"
    }
    fun v() {
        header.text = if (F == INPUT_MODE_TEXT) "Enter date" else "Select date"
    }

    /**
     * Builds only a header, the mode toggle and a confirm button, while Material's picker inflates
     * a layout with a calendar or a text date field.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            header = TextView(context).also(::addView)
            c1 = CheckedTextView(context).also(::addView)
            e1 = Button(context).also(::addView)
            c1.setOnClickListener(ClickDispatcher(this@MaterialDatePicker, 11))
        }

    companion object {
        const val INPUT_MODE_CALENDAR = 0
        const val INPUT_MODE_TEXT = 1
    }
}
