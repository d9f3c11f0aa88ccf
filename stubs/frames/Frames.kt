// Stand-in for Compose's frame clock internals: its choreographer and a frame sink.
package frames

import android.view.Choreographer

object FrameClock { val choreographer: Choreographer get() = Choreographer.getInstance() }

class FrameSinkImpl {
    val frames = ArrayList<Any?>()
    fun emit(frame: Any?) { frames += frame }
}
