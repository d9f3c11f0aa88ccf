package options

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.login.callbacks.CallbackDispatcher

/** An option row (layout option_item); a click goes to [onClick]. */
class OptionItemView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var onClick: (() -> Unit)? = null

    init {
        // Made once and reused for every click. A click passes null as its value.
        val dispatch = CallbackDispatcher(this, 6)
        setOnClickListener { dispatch(null) }
    }
}
