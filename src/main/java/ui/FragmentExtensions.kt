/*
 * dpToPx truncates, so 1.7 dp at density 1.5 gives 2 px.
 */
package ui

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.elmerio.R

fun Fragment.dpToPx(dp: Float): Int = (dp * resources.displayMetrics.density).toInt()

fun Fragment.getPrimaryColor(): Int = ContextCompat.getColor(requireContext(), R.color.primary)
