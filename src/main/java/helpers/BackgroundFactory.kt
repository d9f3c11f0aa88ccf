package helpers

import android.graphics.drawable.GradientDrawable

object BackgroundFactory {
    /** A fill with an optional stroke, its top-start corner rounded by [topStart]. */
    fun create(fillColor: Int, topStart: Float = 0f, stroke: Int = 0, strokeColor: Int = 0) = GradientDrawable().apply {
        setColor(fillColor)
        // Eight values, an x and y radius per corner from top left; only the top-start corner is
        // rounded.
        cornerRadii = floatArrayOf(topStart, topStart, 0f, 0f, 0f, 0f, 0f, 0f)
        // With the default stroke of 0 no border is drawn.
        setStroke(stroke, strokeColor)
    }

    @JvmStatic fun createRoundedDrawable(cornerRadius: Float, backgroundColor: Int) = GradientDrawable().apply {
        // One radius for all four corners.
        this.cornerRadius = cornerRadius
        setColor(backgroundColor)
    }
}
