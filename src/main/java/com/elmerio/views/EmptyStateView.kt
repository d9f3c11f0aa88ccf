/*
 * Lays out a title, a message and a button in a centred vertical column; the setters fill each
 * part and set the button's click.
 */
package com.elmerio.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/** A list's empty state: a title, a message and a button. */
class EmptyStateView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val title = TextView(context)
    val message = TextView(context)
    val button = Button(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // The views are added in this order, so the title is on top and the button at the bottom.
        listOf(title, message, button).forEach(::addView)
    }

    fun setTextTitle(text: String?) = title.setText(text)
    fun setTextMessage(text: String?) = message.setText(text)
    fun setButtonText(text: String?) = button.setText(text)
    /**
     * Wraps action in a new listener, replacing any set before.
     */
    fun setButtonAction(action: () -> Unit) = button.setOnClickListener { action() }
}
