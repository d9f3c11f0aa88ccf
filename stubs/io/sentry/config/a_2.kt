// Stands in for a shrunk library helper (generated name a_2.L) that rounds a view's corners to the given radii.
package io.sentry.config

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

object a_2 {
    fun L(view: View, topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) =
                outline.setRoundRect(0, 0, v.width, v.height, maxOf(topLeft, topRight, bottomRight, bottomLeft))
        }
        view.clipToOutline = true
    }
}
