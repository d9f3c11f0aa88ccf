/*
 * Pairs FILL and WRAP with ViewGroup.LayoutParams' MATCH_PARENT and WRAP_CONTENT values.
 */
package styling

import android.view.ViewGroup

enum class LayoutSize(val size: Int) { FILL(ViewGroup.LayoutParams.MATCH_PARENT), WRAP(ViewGroup.LayoutParams.WRAP_CONTENT) }
