package com.elmerio.bases

import actions.BaseAction
import actions.FragmentAction
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.callbacks2.DispatchingCallback

/** A screen hosting child screens: their results under "action" go to a DispatchingCallback of [resultKind]. */
open class HostFragment(private val resultKind: Int) : BaseFragment<ViewBinding, BaseViewModel>() {
    private val model: BaseViewModel by viewModels()

    override fun getViewModel() = model
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FrameLayout(inflater.context).let { ViewBinding { it } }
    override fun setupListeners() = childFragmentManager.setFragmentResultListener("action", viewLifecycleOwner, DispatchingCallback(this, resultKind))

    /** A child's action goes on to the host activity. */
    override fun handleAction(action: BaseAction) = if (action is FragmentAction) sendAction(action, false) else super.handleAction(action)
}
