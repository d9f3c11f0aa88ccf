/*
 * Lists the products of the category, brand or tag in the arguments, and reloads them whenever the
 * scope or sort changes. initViews puts a scope selector first, opens the sorting sheet from the
 * action button and listens for its "sort" result. load asks the repository with the type, the id
 * or slug and the current sort, then rebuilds the rows between the selector and the last child.
 * Wished products get the favourite holder, and every row opens the product details.
 */
package com.elmerio.features.store.productsList

import actions.ToolbarTitleAction
import adapters.textRow
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.ProductsRepository
import com.elmerio.features.store.qrCode.QrCodeViewModel
import com.elmerio.features.store.sortSheet.SortingSheetFragment
import com.elmerio.models.Product
import favorites.FavoriteViewHolder
import preferences.ThemeHelper
import products.ProductItemBinding
import products.ProductViewHolder
import qrcode.CategoryState
import scopes.ScopeSelector
import shared.ActionScreenBinding

/** A category's, brand's or tag's products ("category_id" or "slug", "type"): scopes, rows (wished ones as favourites), sorting. */
class ProductsListFragment : BaseFragment<ActionScreenBinding, ProductsListViewModel>() {
    private val model: ProductsListViewModel by viewModels()
    private val category: QrCodeViewModel by viewModels()
    /**
     * The last sort key from the sorting sheet. It is null until one is picked, and it is kept
     * across scope changes.
     */
    private var sort: String? = null

    override fun getViewModel() = model
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ActionScreenBinding.inflate(inflater, container)

    override fun initViews() {
        binding!!.run {
            val scopes = ScopeSelector(requireContext()).apply { onScopeSelected = { model.settings.setScope(it); load() } }
            contentLayout.addView(scopes, 0)
            model.launchRequest(model.repository.scopes(), { scopes.setScopes(it.data.orEmpty()) })
            btnAction.setText(R.string.sort)
            btnAction.setOnClickListener { SortingSheetFragment().show(childFragmentManager, null) }
        }
        childFragmentManager.setFragmentResultListener("sort", viewLifecycleOwner) { _, result -> sort = result.getString("sort"); load() }
        category.state.observe(viewLifecycleOwner) { sendAction(ToolbarTitleAction((it as CategoryState).category.title.orEmpty()), false) }
        // Only a category with a positive id loads its title; other types send no title from here.
        requireArguments().run { if (getString("type") == "category" && getLong("category_id") > 0) category.loadCategory(getLong("category_id")) }
        load()
    }

    private fun load() = requireArguments().run {
        // A positive category_id wins over slug: id 12 is sent as "12", while 0 or a missing id
        // sends the slug instead.
        model.launchRequest(model.repository.listProducts(getString("type"), getLong("category_id").takeIf { it > 0 }?.toString() ?: getString("slug"), sort), { list ->
            binding?.contentLayout?.run {
                // Keeps child 0 (the scope selector) and the last child. With 5 children this
                // removes the 3 rows at 1 to 3, and new rows go in at childCount - 1.
                removeViews(1, childCount - 2)
                list.data?.forEach { p ->
                    addView((if (p.isFavorite == true) FavoriteViewHolder(textRow(p.name)).apply { onItemClick = ::open; bind(Product.Favorite(p)) }
                    else ProductViewHolder(ProductItemBinding.inflate(layoutInflater, this)).apply { binding.tvName.text = p.name; onItemClick = ::open; bind(p) }).itemView, childCount - 1)
                }
            }
        })
    }

}

/**
 * Does nothing for a null product.
 */
fun BaseFragment<*, *>.open(product: Product?) = product?.let { navigate(R.id.product_details_fragment, bundleOf("product_id" to it.id)) }
fun BaseFragment<*, *>.openProducts(category: Int) = navigate(R.id.products_list_fragment, bundleOf("category_id" to category.toLong(), "type" to "category"))

class ProductsListViewModel(val repository: ProductsRepository, val settings: ThemeHelper) : BaseViewModel()
