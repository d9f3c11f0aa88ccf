/*
 * A hand-written ViewBinding over the screen_action layout. inflate casts the inflated root to
 * LinearLayout, which throws for any other type, and leaves attaching it to the caller. Three
 * other binding names are aliases of this same type.
 */
package shared

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** A screen's content column ending in its action button (layout screen_action). */
class ActionScreenBinding(val contentLayout: LinearLayout) : ViewBinding {
    /**
     * Looked up once at construction, so the layout must contain btnAction.
     */
    val btnAction: Button = contentLayout.findViewById(R.id.btnAction)
    override fun getRoot() = contentLayout

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            ActionScreenBinding(inflater.inflate(R.layout.screen_action, parent, false) as LinearLayout)
    }
}

typealias SearchBinding = ActionScreenBinding
typealias OrderDetailsBinding = ActionScreenBinding
typealias OrderOptionsBinding = ActionScreenBinding
