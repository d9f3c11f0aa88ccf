// Stand-in for the rounding helper.
package lf

import kotlin.math.roundToInt

object c_2 { fun c(x: Float) = x.roundToInt() }
