package com.elmerio.features.menuTheme.productsListRestaurant

import adapters.WishListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.ui.dispatch.ActionDispatcher
import com.elmerio.bases.BaseFragment
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.ProductsRepository
import com.elmerio.models.Product

/** The restaurant's products; a click loads the product. */
class ProductsListRestaurantFragment : BaseFragment<ViewBinding, ProductsListRestaurantViewModel>() {
    private val model by viewModels<ProductsListRestaurantViewModel>()
    val productsAdapter = WishListAdapter().apply { clickListener = { model.openProduct(it) } }

    override fun getViewModel() = model
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = productsAdapter.listBinding(inflater)
    override fun initViews() {
        model.loadProducts(ActionDispatcher(this, 4))
    }
}

class ProductsListRestaurantViewModel(val repository: ProductsRepository) : BaseViewModel() {
    fun loadProducts(onLoaded: (ArrayList<Product>) -> Unit) = launchRequest(repository.products(null), { onLoaded(it.data ?: ArrayList()) })
    fun openProduct(product: Product) = launchRequest(repository.fetchProductDetails(product.id, true), ActionDispatcher(this, 5))
}
