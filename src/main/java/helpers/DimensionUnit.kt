/*
 * Pairs DP with TypedValue's dip unit code for applyDimension.
 */
package helpers

import android.util.TypedValue

enum class DimensionUnit(val unit: Int) { DP(TypedValue.COMPLEX_UNIT_DIP) }
