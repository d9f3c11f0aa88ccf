/*
 * Holds the app's button and edit text on AppCompat bases; only the button adds behaviour.
 */
package com.elmerio.views.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText

class ElmerioButtonView(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    /** Dims the button while [loading]; [disable] also stops clicks. */
    fun showLoading(loading: Boolean, disable: Boolean) {
        alpha = if (loading) 0.5f else 1f
        // Independent of loading: showLoading(false, true) leaves full opacity but blocks clicks.
        isEnabled = !disable
    }
}

class ElmerioEditText(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs)
