package com.elmerio.features.store.search

import actions.ClickActionHolder
import adapters.RowsAdapter
import adapters.addList
import adapters.textRow
import android.Manifest
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import app.callbacks.MultiCaseLambda
import app.callbacks2.DispatchingCallback
import categories.CustomCategoryAdapter
import com.elmerio.App
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.features.hostStoreFragment.searchComponents.CustomSearchCategoryView
import com.elmerio.features.store.productsList.ProductsListViewModel
import com.elmerio.models.CustomCategoriesModel.CustomCategory
import com.elmerio.models.Product
import productdetails.ProductCardViewHolder
import search.CandidateSearchVH
import shared.SearchBinding

/** Search: the field, the store's categories (a tap opens one's products), then the products found, a page at a time
 * (a "more" row gets the next; a tap opens the product); its button searches by a camera picture once the camera is allowed. */
class SearchFragment : BaseFragment<SearchBinding, ProductsListViewModel>() {
    private val model: ProductsListViewModel by viewModels()
    val cameraPermissions = arrayOf(Manifest.permission.CAMERA)
    private val cameraLauncher = registerForActivityResult(RequestMultiplePermissions(), DispatchingCallback(this, 1)::onResult)
    private val found = ArrayList<Product>()

    override fun getViewModel() = model
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = SearchBinding.inflate(inflater, container)
    override fun setupListeners() {
        val camera = ClickActionHolder().apply { onAction = ::requestCamera }
        binding!!.btnAction.setOnClickListener { MultiCaseLambda(camera, 26)(null) }
    }
    fun requestCamera() = cameraLauncher.launch(cameraPermissions)
    fun appSettings() = (requireActivity().application as App).graph.languageWordsRepo.words

    override fun initViews() {
        val layout = binding!!.contentLayout
        val field = CustomSearchCategoryView(requireContext()).apply { onProductClicked = { navigate(R.id.product_details_fragment, bundleOf("product_id" to it.id)) } }
        layout.addView(field, 0)
        val categories = layout.addList(null)
        val results = layout.addList(null)
        model.launchRequest(model.repository.categories(null), { list ->
            categories.adapter = CustomCategoryAdapter(list.data.orEmpty().map { CustomCategory(it.title, it) }).apply {
                categoryClick = { navigate(R.id.products_list_fragment, bundleOf("category_id" to it.settings!!.id.toLong(), "type" to "category")) }
            }
        })
        fun search(query: String, page: Int) {
            model.launchRequest(model.repository.products(query, page), { answer ->
                val more = answer.data.orEmpty().also { found += it }.isNotEmpty()
                results.adapter = RowsAdapter(found + if (more) listOf(page + 1) else emptyList()) { parent, row ->
                    if (row is Product) ProductCardViewHolder(parent.textRow(row.name)).apply { onItemClick = { MultiCaseLambda(field, 6)(it) }; bind(row) }
                    else CandidateSearchVH(parent.textRow(getString(R.string.more))).apply {
                        onGetMoreClick = { search(query, row as Int) }
                        itemView.setOnClickListener { MultiCaseLambda(this, 22)(null) }
                    }
                }
            })
        }
        field.binding.etSearch.doAfterTextChanged { found.clear(); search(it.toString(), 1) }
    }
}
