package com.elmerio.bases

import actions.BaseAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.elmerio.App
import com.elmerio.views.CustomToast
import events.ErrorEvent
import messages.ToastType

/** The base of the sheets (dialogs): the binding, the app's view models and words, the error toast. */
abstract class BaseSheetFragment<B : ViewBinding> : DialogFragment() {
    var binding: B? = null
    val graph get() = (requireActivity().application as App).graph

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B
    abstract fun initViews(binding: B)

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = graph.viewModelFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createBinding(inflater, container).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = initViews(binding!!)

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun languageWords() = graph.languageWordsRepo.words

    /** Shows [viewModel]'s errors and hands each of its actions to [onAction]. */
    fun observe(viewModel: BaseViewModel, onAction: (BaseAction) -> Unit) = viewModel.actions.observe(viewLifecycleOwner) {
        if (it is ErrorEvent) showError(it)
        onAction(it)
    }

    fun showError(event: ErrorEvent) = CustomToast().apply {
        arguments = bundleOf("message" to event.error.errorMessage, "type" to ToastType.ERROR)
    }.show(childFragmentManager, "MessagesDialog")
}
