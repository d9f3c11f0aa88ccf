package com.elmerio.features.menuTheme.branches

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.elmerio.App
import com.elmerio.bases.BaseFragment
import com.elmerio.bases.BaseViewModel

abstract class Hilt_BranchesFragment<B : ViewBinding, VM : BaseViewModel> : BaseFragment<B, VM>() {
    override fun onAttach(context: Context) {
        (context.applicationContext as App).graph.inject(this)
        super.onAttach(context)
    }
}
