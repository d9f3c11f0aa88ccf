// Stand-in for a shrunk snackbar (generated name V6.i): its action runs the listener, then a(1) dismisses the bar.
package V6

import android.view.View
import app.clicks.DispatchClickListener

class i(private val view: View) {
    fun setAction(listener: View.OnClickListener) = view.setOnClickListener(DispatchClickListener(25, this, listener))

    fun a(event: Int) {
        view.visibility = View.GONE
    }
}
