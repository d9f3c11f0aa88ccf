package com.elmerio.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The colour picker; it shows the colour it starts from. */
class ColorPickerView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * Only paints the background; the colour is not stored.
     */
    fun setInitialColor(color: Int) = setBackgroundColor(color)
}
