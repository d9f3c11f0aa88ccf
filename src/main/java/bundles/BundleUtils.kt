package bundles

import android.os.Bundle

object BundleUtils {
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
    fun fromPairs(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
}
