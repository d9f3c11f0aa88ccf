package com.elmerio.views.sheets

import actions.BaseAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.ui.listeners.ClickDispatcher
import com.elmerio.App
import com.elmerio.R
import com.elmerio.bases.BaseViewModel
import com.elmerio.views.CustomToast
import events.ErrorEvent
import messages.ToastType
import states.ErrorState

/** A sheet with a text (argument "message") and one button, whose click is ClickDispatcher's [type] (none: no button). */
abstract class ConfirmSheetFragment(private val type: Int? = null) : DialogFragment() {
    val graph get() = (requireActivity().application as App).graph

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = graph.viewModelFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_confirm, container, false).apply {
            findViewById<TextView>(R.id.tvText).text = arguments?.getString("message")
            findViewById<View>(R.id.btnConfirm).run {
                if (type == null) visibility = View.GONE else setOnClickListener(ClickDispatcher(this@ConfirmSheetFragment, type))
            }
        }

    fun localization() = graph.languageWordsRepo.words

    /** Shows [viewModel]'s errors and hands each of its actions to [onAction]. */
    fun observe(viewModel: BaseViewModel, onAction: (BaseAction) -> Unit) = viewModel.actions.observe(viewLifecycleOwner) {
        if (it is ErrorEvent) showError(ErrorState(it.error))
        onAction(it)
    }

    fun showError(state: ErrorState) = CustomToast().apply {
        arguments = bundleOf("message" to state.error.errorMessage, "type" to ToastType.ERROR)
    }.show(childFragmentManager, "MessagesDialog")
}
