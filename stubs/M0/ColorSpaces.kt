// Stand-in for Compose colour-space internals over android.graphics.ColorSpace.
package M0

import android.graphics.ColorSpace

class c_2(val s: ColorSpace)
object d_2 { val t = c_2(ColorSpace.get(ColorSpace.Named.OK_LAB)) }
