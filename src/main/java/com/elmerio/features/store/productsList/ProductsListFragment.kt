package com.elmerio.features.store.productsList

import actions.ToolbarTitleAction
import adapters.RowsAdapter
import adapters.addList
import adapters.textRow
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.elmerio.App
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.ProductsRepository
import com.elmerio.features.store.qrCode.QrCodeViewModel
import com.elmerio.features.store.sortSheet.SortingSheetFragment
import com.elmerio.models.Product
import favorites.FavoriteViewHolder
import products.ProductItemBinding
import products.ProductViewHolder
import qrcode.CategoryState
import scopes.ScopeSelector
import shared.ActionScreenBinding

/** The products of a category, brand or tag (arguments "category_id" or "slug", and "type"): the scope selector, the
 * product rows (wished ones as favourites; a tap opens the product) and the sort button. A category's title is loaded. */
class ProductsListFragment : BaseFragment<ActionScreenBinding, ProductsListViewModel>() {
    private val model: ProductsListViewModel by viewModels()
    private val category: QrCodeViewModel by viewModels()
    private var sort: String? = null

    override fun getViewModel() = model
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ActionScreenBinding.inflate(inflater, container)

    override fun initViews() {
        binding!!.run {
            val scopes = ScopeSelector(requireContext()).apply { onScopeSelected = { (requireActivity().application as App).graph.themeHelper.setScope(it); load() } }
            contentLayout.addView(scopes, 0)
            model.launchRequest(model.repository.scopes(), { scopes.setScopes(it.data.orEmpty()) })
            val list = contentLayout.addList(null)
            btnAction.setText(R.string.sort)
            btnAction.setOnClickListener { SortingSheetFragment().show(childFragmentManager, null) }
            childFragmentManager.setFragmentResultListener("sort", viewLifecycleOwner) { _, result -> sort = result.getString("sort"); load() }
            model.products.observe(viewLifecycleOwner) { products ->
                list.adapter = RowsAdapter(products) { parent, product ->
                    if (product.isFavorite == true) FavoriteViewHolder(parent.textRow(product.name)).apply { onItemClick = ::open; bind(Product.Favorite(product)) }
                    else ProductViewHolder(ProductItemBinding.inflate(layoutInflater, parent)).apply { binding.tvName.text = product.name; onItemClick = ::open; bind(product) }
                }
        }
        category.state.observe(viewLifecycleOwner) { sendAction(ToolbarTitleAction((it as CategoryState).category.name.orEmpty()), false) }
        requireArguments().run { if (getString("type") == "category" && getLong("category_id") > 0) category.loadCategory(getLong("category_id")) }
        }
        load()
    }

    private fun load() = requireArguments().run {
        model.load(getString("type"), getLong("category_id").takeIf { it > 0 }?.toString() ?: getString("slug"), sort)
    }

    private fun open(product: Product?) = product?.let { navigate(R.id.product_details_fragment, bundleOf("product_id" to it.id)) }
}

class ProductsListViewModel(val repository: ProductsRepository) : BaseViewModel() {
    val products = MutableLiveData<List<Product>>()
    fun load(type: String?, key: String?, sort: String?) = launchRequest(repository.listProducts(type, key, sort), { products.value = it.data.orEmpty() })
}
