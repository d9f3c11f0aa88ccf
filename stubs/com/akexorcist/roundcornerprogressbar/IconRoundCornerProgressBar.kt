// Stand-in for the round-corner progress bar library's bar with an icon; its icon click is a generated member.
package com.akexorcist.roundcornerprogressbar

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.listeners.ClickDispatcher

class IconRoundCornerProgressBar(context: Context) : LinearLayout(context) {
    var onIconClickListener: (() -> Unit)? = null
    val icon = ImageView(context).also {
        addView(it)
        it.setOnClickListener(ClickDispatcher(this, 10))
    }

    companion object {
        @JvmStatic fun f(bar: IconRoundCornerProgressBar, view: View) { bar.onIconClickListener?.invoke() }
    }
}
