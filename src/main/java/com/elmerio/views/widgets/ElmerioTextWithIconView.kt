/*
 * Shows an icon glyph and a title side by side in a horizontal row, centred vertically; internal
 * setters change the glyph and the colours.
 */
package com.elmerio.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** A title beside an icon-font glyph. */
class ElmerioTextWithIconView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Property initializers run in declaration order, so the icon is added before the title.
     */
    private val icon = TextView(context).also { addView(it) }
    private val title = TextView(context).also { addView(it) }

    init {
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setTitle(text: String?) {
        title.text = text
    }

    internal fun setIcon(glyph: String) { icon.text = glyph }
    internal fun setIconColor(color: Int) = icon.setTextColor(color)
    internal fun setTitleColor(color: Int) = title.setTextColor(color)
}
