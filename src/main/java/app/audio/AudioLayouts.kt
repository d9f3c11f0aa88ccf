package app.audio

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.ui.listeners.ClickDispatcher

/** The audio player's layout; it takes clicks so they do not reach the views below. */
class AudioLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Setting a listener makes the layout clickable, which is what stops clicks passing through.
     */
    init { setOnClickListener(ClickDispatcher(this, 19)) }
}

/** The audio player's controls; they take clicks so they do not reach the views below. */
class AudioControlsLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Same as AudioLayout, with dispatcher type 20.
     */
    init { setOnClickListener(ClickDispatcher(this, 20)) }
}
