package com.elmerio.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

class ElmerioButtonView(context: Context, attrs: AttributeSet? = null) : Button(context, attrs) {
    /** Dims the button while [loading]; [disable] also stops clicks. */
    fun showLoading(loading: Boolean, disable: Boolean) {
        alpha = if (loading) 0.5f else 1f
        isEnabled = !disable
    }
}
