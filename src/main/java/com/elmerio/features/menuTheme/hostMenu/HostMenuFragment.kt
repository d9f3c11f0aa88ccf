/*
 * Builds the menu screen in code: a website row through ClickHandler, a search field with its row,
 * a contact row, then one row per category from MenuSearchViewModel's request. Search navigates
 * with the typed query, contact opens the contacts sheet on the child manager, and a category
 * shows its products screen through host.
 */
package com.elmerio.features.menuTheme.hostMenu

import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.ui.click.ClickHandler
import com.elmerio.App
import com.elmerio.R
import com.elmerio.bases.HostFragment
import com.elmerio.features.menuTheme.contactRestaurantSheet.ContactRestaurantBottomSheetFragment
import com.elmerio.features.menuTheme.productsListRestaurant.ProductsListRestaurantFragment
import com.elmerio.features.menuTheme.search.MenuSearchViewModel
import com.elmerio.models.StoreCategory
import com.elmerio.views.widgets.ElmerioTextView

/** Hosts the menu screens: the menu's categories, whose products it shows under them, search and contacts; its website link opens the store's base URL. */
class HostMenuFragment : HostFragment(20) {
    val appData get() = (requireActivity().application as App).graph.appData
    private val menu: MenuSearchViewModel by viewModels()

    /**
     * run's type arguments are given so that the block, whose last call is launchRequest, yields
     * the Unit that initViews returns.
     */
    override fun initViews() = (binding!!.root as ViewGroup).run<ViewGroup, Unit> {
        fun row(text: String, onClick: () -> Unit) = addView(ElmerioTextView(context).apply { this.text = text; setOnClickListener { onClick() } })
        addView(ElmerioTextView(requireContext()).apply {
            setText(R.string.website)
            setOnClickListener(ClickHandler(16, this, this@HostMenuFragment))
        })
        val query = EditText(context).also(::addView)
        // The query is read when the row is tapped, not when the row is built.
        row(getString(R.string.search)) { navigate(R.id.menu_search_fragment, bundleOf("query" to query.text.toString())) }
        row(getString(R.string.contact_us)) { ContactRestaurantBottomSheetFragment().show(childFragmentManager, "ContactRestaurant") }
        // Category rows are added after the fixed rows, in response order, once the request
        // answers; a null name shows as an empty row.
        menu.launchRequest(menu.repository.categories(null), { it.data.orEmpty().map { StoreCategory(it.id, it.title) }.forEach { category ->
            row(category.name.orEmpty()) { host(ProductsListRestaurantFragment().apply { arguments = bundleOf("store_category" to category) }) }
        } })
    }
}
