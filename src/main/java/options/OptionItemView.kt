package options

import android.content.Context
import android.view.View

class OptionItemView(context: Context) : View(context) {
    var onClick: (() -> Unit)? = null
}
