/*
 * Builds the search screen: a search field at index 0, a category list, and a results column at
 * index 2. Categories load once and open their product list. Each text change searches page 1 and
 * clears old results; a trailing "more" row asks for the next page and is replaced by that page's
 * cards. The action button goes through a handler that asks for the camera permission, and the
 * result goes to a dispatching callback.
 */
package com.elmerio.features.store.search

import actions.ClickActionHolder
import adapters.addList
import adapters.textRow
import android.Manifest
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import app.callbacks.MultiCaseLambda
import app.callbacks2.DispatchingCallback
import categories.CustomCategoryAdapter
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.features.hostStoreFragment.searchComponents.CustomSearchCategoryView
import com.elmerio.features.store.productsList.ProductsListViewModel
import com.elmerio.features.store.productsList.open
import com.elmerio.features.store.productsList.openProducts
import com.elmerio.models.CustomCategoriesModel.CustomCategory
import productdetails.ProductCardViewHolder
import search.CandidateSearchVH
import shared.SearchBinding

/** Search: the field, the categories, the products found a page at a time (a "more" row gets the next); its button
 * searches by a camera picture once the camera is allowed. */
class SearchFragment : BaseFragment<SearchBinding, ProductsListViewModel>() {
    private val model: ProductsListViewModel by viewModels()
    val cameraPermissions = arrayOf(Manifest.permission.CAMERA)
    /**
     * Registered as a field so the launcher exists before the fragment starts, which the activity
     * result API requires.
     */
    private val cameraLauncher = registerForActivityResult(RequestMultiplePermissions(), DispatchingCallback(this, 1)::onActivityResult)

    override fun getViewModel() = model
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = SearchBinding.inflate(inflater, container)
    override fun setupListeners() = binding!!.btnAction.setOnClickListener { MultiCaseLambda(ClickActionHolder().apply { onAction = ::requestCamera }, 26)(null) }
    fun requestCamera() = cameraLauncher.launch(cameraPermissions)

    override fun initViews() {
        val layout = binding!!.contentLayout
        val field = CustomSearchCategoryView(requireContext()).apply { onProductClicked = ::open }
        val results = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        layout.addView(field, 0)
        val categories = layout.addList(null)
        layout.addView(results, 2)
        model.launchRequest(model.repository.categories(null), { list ->
            categories.adapter = CustomCategoryAdapter(list.data.orEmpty().map { CustomCategory(it.title, it) }).apply {
                categoryClick = { openProducts(it.settings!!.id) }
            }
        })
        // Local, so each "more" row can call it again with the same query and the next page.
        fun search(query: String, page: Int) {
            model.launchRequest(model.repository.products(query, page), { found ->
                if (page == 1) results.removeAllViews() else results.removeViewAt(results.childCount - 1)
                found.data?.forEach { p -> results.addView(ProductCardViewHolder(results.textRow(p.name)).apply { onItemClick = { MultiCaseLambda(field, 6)(it) }; bind(p) }.itemView) }
                // A "more" row is added only when the page had results, so an empty page ends
                // paging.
                if (!found.data.isNullOrEmpty()) results.addView(CandidateSearchVH(results.textRow(getString(R.string.more))).apply {
                    onGetMoreClick = { search(query, page + 1) }
                    itemView.setOnClickListener { MultiCaseLambda(this, 22)(null) }
                }.itemView)
            })
        }
        // Each edit, even to an empty query, restarts at page 1.
        field.binding.etSearch.doAfterTextChanged { search(it.toString(), 1) }
    }
}
