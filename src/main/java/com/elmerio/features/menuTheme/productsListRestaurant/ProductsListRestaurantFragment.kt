package com.elmerio.features.menuTheme.productsListRestaurant

import actions.BaseAction
import actions.LoadingAction
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.callbacks2.DispatchingCallback
import com.elmerio.bases.BaseFragment
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.ProductsRepository
import com.elmerio.models.BaseModel
import com.elmerio.models.StoreCategory

/** A restaurant category's products ("store_category"); pulling down reloads them. */
class ProductsListRestaurantFragment : BaseFragment<ViewBinding, ProductsListRestaurantViewModel>() {
    private val model: ProductsListRestaurantViewModel by viewModels()
    @Suppress("DEPRECATION")
    val category by lazy { MutableLiveData(arguments?.getSerializable("store_category") as StoreCategory?) }

    override fun getViewModel() = model
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = SwipeRefreshLayout(inflater.context).let { ViewBinding { it } }
    override fun setupListeners() = (binding!!.root as SwipeRefreshLayout).setOnRefreshListener(DispatchingCallback(this, 26))

    override fun handleAction(action: BaseAction) {
        if (action is LoadingAction) (binding!!.root as SwipeRefreshLayout).isRefreshing = action.isLoading else super.handleAction(action)
    }
}

class ProductsListRestaurantViewModel(private val repository: ProductsRepository) : BaseViewModel() {
    val products = MutableLiveData<List<Any>>()

    fun loadProducts(category: StoreCategory, pagination: BaseModel.Pagination) =
        launchRequest(repository.categoryProducts(category, pagination), { products.value = it.data })
}
