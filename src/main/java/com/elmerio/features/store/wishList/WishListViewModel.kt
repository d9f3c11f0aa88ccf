/*
 * Loads and changes the wish list through the repository. Loading and removing both send the
 * returned list as an UpdateWishListAction, or an empty list when the response has no data.
 */
package com.elmerio.features.store.wishList

import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.WishListRepository
import com.elmerio.models.Product
import wishlist.UpdateWishListAction

class WishListViewModel(val repository: WishListRepository) : BaseViewModel() {
    /** [isRefresh]: pulled to refresh, so the list's own indicator shows the loading. */
    fun loadWishList(isRefresh: Boolean) = launchRequest(repository.getWishList(), { sendEvent(UpdateWishListAction(it.data ?: ArrayList())) })

    fun removeFromWishList(product: Product) =
        launchRequest(repository.remove(product.id), { sendEvent(UpdateWishListAction(it.data ?: ArrayList())) })

    /**
     * Adding to the cart sends no event.
     */
    fun addToCart(product: Product) = launchRequest(repository.addToCart(product.id), {})
}
