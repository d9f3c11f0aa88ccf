package com.elmerio.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elmerio.R

/** A title with an icon before it. */
class ElmerioTextWithIconView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val icon = ImageView(context).apply { setImageResource(R.drawable.ic_dot) }
    val title = TextView(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(icon)
        addView(title)
    }

    fun setTitle(text: String?) {
        title.text = text
    }

    internal fun setIconColor(color: Int) = icon.setColorFilter(color)

    internal fun setTitleColor(color: Int) = title.setTextColor(color)
}
