// Stand-in for shrunk fragment-library types: the fragment-result listener (w0_2.h) and q0_2.
package androidx.fragment.app

import android.os.Bundle

interface w0_2 : FragmentResultListener {
    fun h(bundle: Bundle, s: String)
    override fun onFragmentResult(requestKey: String, result: Bundle) = h(result, requestKey)
}

class q0_2
