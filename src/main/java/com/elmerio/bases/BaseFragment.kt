/*
 * Gives each screen a view binding that is kept only while its view exists, a view model made by
 * the app graph's factory, and a route for the view model's actions. On view creation it runs
 * initViews, then setupListeners, and only then starts observing actions, so the listeners exist
 * before the first action arrives. An ErrorEvent becomes an error toast.
 */
package com.elmerio.bases

import actions.BaseAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.elmerio.App
import com.elmerio.views.CustomToast
import events.ErrorEvent
import messages.ToastType
import states.ErrorState

/** The base of every screen: its binding, its view model's actions, the host's toolbar. */
abstract class BaseFragment<B : ViewBinding, VM : BaseViewModel> : Fragment() {
    var binding: B? = null

    abstract fun getViewModel(): VM
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding
    open fun initViews() {}
    open fun setupListeners() {}

    /**
     * Makes by-viewModels delegates build view models through the app graph, which resolves their
     * constructor parameters by type.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = (requireActivity().application as App).graph.viewModelFactory

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        (createBinding(inflater, container) as B).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        setupListeners()
        getViewModel().actions.observe(viewLifecycleOwner) { handleAction(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding holds no destroyed views; binding is non-null only between
        // onCreateView and onDestroyView.
        binding = null
    }

    open fun handleAction(action: BaseAction) {
        if (action is ErrorEvent) showError(action)
    }

    /** Hands [action] to the host activity when it handles actions, and to this screen when [toScreen]. */
    fun sendAction(action: BaseAction, toScreen: Boolean) {
        (activity as? ActionHandler)?.handleAction(action)
        // The activity always sees the action first; with toScreen false, only the activity
        // handles it.
        if (toScreen) handleAction(action)
    }

    fun setScreenName(name: String) {}

    fun navigate(destination: Int, arguments: Bundle? = null) = findNavController().navigate(destination, arguments)

    /**
     * The message and the toast type travel in the arguments bundle, so a recreated toast still
     * has them.
     */
    fun showError(event: ErrorEvent) = CustomToast().apply {
        arguments = bundleOf("message" to event.error.errorMessage, "type" to ToastType.ERROR)
    }.show(childFragmentManager, "MessagesDialog")

    fun showError(state: ErrorState) = showError(ErrorEvent(state.error))

    fun localization() = (requireActivity().application as App).graph.languageWordsRepo.words

    fun interface ActionHandler {
        fun handleAction(action: BaseAction)
    }
}
