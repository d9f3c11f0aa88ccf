/*
 * A settings TextView that sets a ClickDispatcher with case 22 on itself when created, whether it
 * is built in code or inflated.
 */
package app.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.ui.listeners.ClickDispatcher

/** A settings row; a click runs [onItemClick]. */
class SettingsItem(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    var onItemClick: (() -> Unit)? = null

    init { setOnClickListener(ClickDispatcher(this, 22)) }
}
