package com.elmerio.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** A title with an icon-font glyph before it. */
class ElmerioTextWithIconView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val icon = TextView(context)
    val title = TextView(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(icon)
        addView(title)
    }

    fun setTitle(text: String?) {
        title.text = text
    }

    internal fun setIcon(glyph: String) {
        icon.text = glyph
    }

    internal fun setIconColor(color: Int) = icon.setTextColor(color)

    internal fun setTitleColor(color: Int) = title.setTextColor(color)
}
