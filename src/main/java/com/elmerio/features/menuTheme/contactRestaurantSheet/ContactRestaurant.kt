/*
 * A sheet whose view is a bare vertical list, filled from the view model's state once the contacts
 * request answers. Each contact becomes a row, and a tap passes that contact to MultiCaseLambda
 * with the sheet. The view model sends the repository's response to its own MultiCaseLambda.
 */
package com.elmerio.features.menuTheme.contactRestaurantSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.callbacks.MultiCaseLambda
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.BranchesRepository
import com.elmerio.views.sheets.ConfirmSheetFragment
import contact.ContactListState

/** The restaurant's contacts; tapping one calls it. */
class ContactRestaurantBottomSheetFragment : ConfirmSheetFragment() {
    private val viewModel: ContactUsRestaurantViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every state must be a ContactListState, and each one appends its rows to those already
        // shown; a row's text is the contact's toString.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            (state as ContactListState).list.forEach { (view as ViewGroup).addView(TextView(context).apply { text = "$it"; setOnClickListener { _ -> MultiCaseLambda(this@ContactRestaurantBottomSheetFragment, 28)(it) } }) }
        }
        // Called after the observer is attached, so the loaded state fills the list.
        viewModel.loadContacts()
    }
}

class ContactUsRestaurantViewModel(private val repository: BranchesRepository) : BaseViewModel() {
    fun loadContacts() = launchRequest(repository.contacts(), { MultiCaseLambda(this, 29)(it) })
}
