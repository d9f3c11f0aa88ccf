/*
 * Adds a view binding to ConfirmSheetFragment: onCreateView creates it, onViewCreated hands it to
 * initViews, and onDestroyView clears it. Words and errors go through the inherited localization
 * and showError(ErrorState).
 */
package com.elmerio.bases

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.elmerio.views.sheets.ConfirmSheetFragment
import events.ErrorEvent
import states.ErrorState

/** A sheet laid out by its binding, with the confirm sheet's view models, words and error toast. */
abstract class BaseSheetFragment<B : ViewBinding> : ConfirmSheetFragment() {
    var binding: B? = null

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B
    abstract fun initViews(binding: B)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createBinding(inflater, container).also { binding = it }.root

    /**
     * Does not call super; binding is non-null here because onCreateView has just set it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = initViews(binding!!)

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun languageWords() = localization()
    fun showError(event: ErrorEvent) = showError(ErrorState(event.error))
}
