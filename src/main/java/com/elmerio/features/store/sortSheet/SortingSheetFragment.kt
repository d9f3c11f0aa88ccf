/*
 * Fills the sort sheet with one row per option from the repository, and each row remembers its key
 * when tapped. Any dismiss, including the sheet's own, reports the remembered key to the parent as
 * fragment result "sort". The dismiss click clears the key first, so that path reports nothing.
 */
package com.elmerio.features.store.sortSheet

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.elmerio.features.store.productsList.ProductsListViewModel
import com.elmerio.views.sheets.ConfirmSheetFragment

/** The store's sort options; the button hands the one tapped back under "sort". */
class SortingSheetFragment : ConfirmSheetFragment(24) {
    private val model by viewModels<ProductsListViewModel>()
    var selected: String? = null
    override val onDismissClick: (Any?) -> Any? = { selected = null; dismiss() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        model.launchRequest(model.repository.sortOptions(), { options ->
            options.data?.forEach { option ->
                (view as ViewGroup).addView(TextView(view.context).apply { text = option.name; setOnClickListener { selected = option.key } }, view.childCount - 1)
            }
        })
    }

    override fun dismiss() {
        selected?.let { parentFragmentManager.setFragmentResult("sort", bundleOf("sort" to it)) }
        super.dismiss()
    }
}
