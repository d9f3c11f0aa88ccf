/*
 * Shows a store page using an injected LanguageWords and a plain BaseViewModel. Clicks on the
 * comments button go to a ClickDispatcher that holds this fragment.
 */
package com.elmerio.features.store.pageInfo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.listeners.ClickDispatcher
import com.elmerio.bases.BaseViewModel
import com.elmerio.models.LanguageWords
import dagger.hilt.android.AndroidEntryPoint
import databinding.PageInfoBinding
import javax.inject.Inject

/** A store page (argument "page_id") with a button to its comments. */
@AndroidEntryPoint
class PageInfoFragment : Hilt_PageInfoFragment<PageInfoBinding, BaseViewModel>() {
    /**
     * Hilt fills this during fragment injection, so it can be read only after the fragment is
     * attached.
     */
    @Inject
    lateinit var languageWords: LanguageWords

    private val model: BaseViewModel by viewModels()
    /**
     * requireArguments throws when there are no arguments; a missing key reads as 0.
     */
    val pageId: Int get() = requireArguments().getInt("page_id")

    override fun getViewModel() = model
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = PageInfoBinding.inflate(inflater, container, false)

    override fun setupListeners() {
        binding!!.btnComments.setOnClickListener(ClickDispatcher(this, 29))
    }
}
