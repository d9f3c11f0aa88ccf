/*
 * Shows one restaurant category's products in a pull-to-refresh list and has the host open a
 * product when one is clicked. The fragment reads the category from its arguments and asks its
 * view model to load the first page. Each list the view model posts is handed to an
 * ActionDispatcher bound to this fragment. A click makes the view model fetch that product's
 * details. The resulting RestaurantProductLoaded goes to the parent fragment manager as an
 * "action" result, so the navigation itself happens in whichever parent listens for that key.
 */
package com.elmerio.features.menuTheme.productsListRestaurant

import actions.BaseAction
import actions.LoadingAction
import adapters.WishListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.callbacks2.DispatchingCallback
import app.ui.dispatch.ActionDispatcher
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.bases.BaseViewModel
import com.elmerio.bases.OpenScreen
import com.elmerio.domain.repositories.ProductsRepository
import com.elmerio.models.BaseModel
import com.elmerio.models.Product
import com.elmerio.models.StoreCategory
import restaurant.RestaurantProductLoaded

/** A restaurant category's products ("store_category"); pulling down reloads them, a click loads the product and has the host open it. */
class ProductsListRestaurantFragment : BaseFragment<ViewBinding, ProductsListRestaurantViewModel>() {
    private val model: ProductsListRestaurantViewModel by viewModels()
    /**
     * The Serializable argument is read lazily, on first access, so arguments must be set before
     * initViews runs; the suppression covers the deprecated getSerializable(String).
     */
    @Suppress("DEPRECATION")
    val category by lazy { MutableLiveData(arguments?.getSerializable("store_category") as StoreCategory?) }
    /**
     * A click does not navigate directly; the view model first fetches the product's details.
     */
    val productsAdapter = WishListAdapter().apply { clickListener = { model.openProduct(it) } }

    override fun getViewModel() = model
    /**
     * The root is a SwipeRefreshLayout wrapping the adapter's list. setupListeners and
     * handleAction cast binding.root back to SwipeRefreshLayout, so the root type must stay.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SwipeRefreshLayout(inflater.context).apply { addView(productsAdapter.listBinding(inflater).root) }.let { ViewBinding { it } }
    override fun initViews() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        model.products.observe(viewLifecycleOwner) { ActionDispatcher(this, 4)(it) }
        // A fresh default Pagination is used each time the view is created.
        model.loadProducts(category.value!!, BaseModel.Pagination())
    }
    /**
     * Pull-to-refresh goes through a DispatchingCallback bound to this fragment.
     */
    override fun setupListeners() = (binding!!.root as SwipeRefreshLayout).setOnRefreshListener(DispatchingCallback(this, 26))

    override fun handleAction(action: BaseAction) {
        // LoadingAction toggles the spinner. RestaurantProductLoaded becomes an OpenScreen for
        // product_details_fragment carrying the product id. Every other action goes to the base
        // class.
        when (action) {
            is LoadingAction -> (binding!!.root as SwipeRefreshLayout).isRefreshing = action.isLoading
            is RestaurantProductLoaded -> parentFragmentManager.setFragmentResult("action", bundleOf("action" to OpenScreen(R.id.product_details_fragment, bundleOf("product_id" to action.product.id))))
            else -> super.handleAction(action)
        }
    }
}

/**
 * Loads a category's products into products and fetches a clicked product's details.
 */
class ProductsListRestaurantViewModel(private val repository: ProductsRepository) : BaseViewModel() {
    /**
     * Each load replaces the whole list with the response data, which may be null; it never
     * appends.
     */
    val products = MutableLiveData<List<Any>>()

    fun loadProducts(category: StoreCategory, pagination: BaseModel.Pagination) =
        launchRequest(repository.categoryProducts(category, pagination), { products.value = it.data })
    /**
     * fetchProductDetails gets true as its second argument, and the response goes to an
     * ActionDispatcher bound to this view model.
     */
    fun openProduct(product: Product) = launchRequest(repository.fetchProductDetails(product.id, true), ActionDispatcher(this, 5))
}
