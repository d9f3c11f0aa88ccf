// Stand-in for a shrunk drawer layout (generated name S3.k_2); e() opens it.
package S3

import android.content.Context
import android.widget.FrameLayout

class k_2(context: Context) : FrameLayout(context), g2.d_2 {
    fun e() {
        visibility = VISIBLE
    }
}
