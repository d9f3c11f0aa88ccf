package databinding

import android.view.View
import androidx.core.view.ViewCompat

/** The view with [id] under this one; a missing view is a layout error. */
internal fun <T : View> View.bind(id: Int): T = ViewCompat.requireViewById(this, id)
