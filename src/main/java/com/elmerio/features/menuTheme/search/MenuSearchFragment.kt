/*
 * Shows the products matching a search query, with a back button above them. initViews passes the
 * "query" argument to the view model. The result is pushed straight into the adapter through the
 * submitItems callback rather than through LiveData. Item clicks and the back button go through
 * dispatchers bound to this fragment. A SearchProductLoaded action navigates to the details screen
 * with the product's id.
 */
package com.elmerio.features.menuTheme.search

import actions.BaseAction
import adapters.WishListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.ui.dispatch.ActionDispatcher
import app.ui.listeners.ClickDispatcher
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.ProductsRepository
import com.elmerio.models.Product
import search.SearchProductLoaded

/** The menu's products matching the "query" argument under a back button; a click loads the product and opens it. */
class MenuSearchFragment : BaseFragment<ViewBinding, MenuSearchViewModel>() {
    private val model by viewModels<MenuSearchViewModel>()
    /**
     * Clicks are handed to an ActionDispatcher for the fragment instead of being handled inline.
     */
    val resultsAdapter = WishListAdapter().apply { clickListener = ActionDispatcher(this@MenuSearchFragment, 12) }

    override fun getViewModel() = model
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = LinearLayout(inflater.context).apply {
        orientation = LinearLayout.VERTICAL
        // The button is added first, so it sits above the results list in the vertical layout.
        addView(Button(context).apply { setText(R.string.back); setOnClickListener(ClickDispatcher(this@MenuSearchFragment, 28)) })
        addView(resultsAdapter.listBinding(inflater).root)
    }.let { ViewBinding { it } }
    override fun initViews() {
        // A missing query reaches the repository as null.
        model.search(arguments?.getString("query"), resultsAdapter::submitItems)
    }

    /**
     * Only SearchProductLoaded is handled here; every other action goes to the base class.
     */
    override fun handleAction(action: BaseAction) =
        if (action is SearchProductLoaded) navigate(R.id.product_details_fragment, bundleOf("product_id" to action.product.id)) else super.handleAction(action)
}

class MenuSearchViewModel(val repository: ProductsRepository) : BaseViewModel() {
    /**
     * The elvis fallback means onLoaded never receives null; a null response clears the results.
     */
    fun search(query: String?, onLoaded: (ArrayList<Product>) -> Unit) = launchRequest(repository.products(query), { onLoaded(it.data ?: ArrayList()) })
}
