package com.elmerio.bases

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.elmerio.App

/** The hand-written Hilt base of the @AndroidEntryPoint screens (Hilt_*Fragment): fills their @Inject fields from the app graph. */
abstract class InjectingFragment<B : ViewBinding, VM : BaseViewModel> : BaseFragment<B, VM>() {
    /**
     * Fields are filled before super.onAttach, so they are set before any later callback reads
     * them.
     */
    override fun onAttach(context: Context) {
        (context.applicationContext as App).graph.inject(this)
        super.onAttach(context)
    }
}
