// Stand-in for Lottie's keyframe source and Material's linear interpolation helper.
package animation

import com.airbnb.lottie.value.a_2
import kotlin.math.roundToInt

object Interpolation {
    fun lerp(start: Int, fraction: Float, end: Int) = start + (fraction * (end - start)).roundToInt()
}

interface KeyframeSource {
    fun isCachedValueEnabled(progress: Float): Boolean
    fun getCurrentKeyframe(): a_2
    fun isValueChanged(progress: Float): Boolean
    fun getEndProgress(): Float
    fun getStartDelayProgress(): Float
}
