/*
 * Holds the cart screen's state. Each request result becomes events sent through sendEvent.
 * itemCount and offers remember the last loaded values, so getCart and getOffers can tell a change
 * from a repeat. uploadImage and change both reload the cart on success, so the events follow each
 * server-side change.
 */
package com.elmerio.features.store.cart

import cart.CartItemsLoadedAction
import cart.CartLoadingAction
import cart.HideLoadingAction
import cart.ItemCountAction
import cart.OffersLoadedAction
import cart.PriceQuoteAction
import cart.SpecialOfferAction
import cart.SpecialPriceRequestAction
import cart.ViewPromotionAction
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.CartRepository
import com.elmerio.models.CartModel
import com.elmerio.models.OfferModel
import events.ErrorEvent
import events.PaymentUrlAction
import java.io.File

class CartViewModel(val repository: CartRepository) : BaseViewModel() {
    /**
     * Null until the first cart loads, so the first load never counts as a change.
     */
    private var itemCount: Int? = null
    /**
     * Last offers list, compared by equality against each new load.
     */
    private var offers: List<OfferModel>? = null

    /** A cart with a coupon is a viewed promotion; changed contents refresh the offers; a quote is confirmed. */
    fun getCart() = launchRequest(repository.getCart(), { response ->
        val cart = response.data ?: CartModel()
        sendEvent(if (cart.coupon != null) ViewPromotionAction(cart) else CartItemsLoadedAction(cart))
        // Counts total units, not lines: items with quantities 2 and 3 give 5, and a null item
        // list gives 0.
        val count = cart.items?.sumOf { it.quantity } ?: 0
        // For example, with a previous count of 5 and a new one of 4, CartLoadingAction is sent
        // before 4 is stored.
        if (itemCount != null && count != itemCount) sendEvent(CartLoadingAction)
        itemCount = count
        sendEvent(ItemCountAction(count))
        cart.priceQuote?.let { sendEvent(PriceQuoteAction(it)) }
    }, {
        sendEvent(HideLoadingAction)
        // On failure, the loading indicator is hidden before the error is reported.
        sendEvent(ErrorEvent(it))
    })

    /** New offers are also offered to the user. */
    fun getOffers() = launchRequest(repository.getOffers(), { response ->
        val loaded = response.data ?: ArrayList()
        sendEvent(OffersLoadedAction(loaded))
        // List equality means the same offers loaded again send nothing, and an empty list never
        // prompts.
        if (loaded.isNotEmpty() && loaded != offers) sendEvent(SpecialOfferAction(loaded))
        offers = loaded
    })

    /** A confirmed quote that needs paying opens the payment, else the special price is applied. */
    fun confirmPriceQuote() = launchRequest(repository.confirmPriceQuote(), { response ->
        val paymentUrl = response.data?.paymentUrl
        // A null URL and an empty URL both count as needing no payment.
        sendEvent(if (paymentUrl.isNullOrEmpty()) SpecialPriceRequestAction else PaymentUrlAction(paymentUrl, true))
    })

    /**
     * A null file is passed through to the repository; success reloads the cart.
     */
    fun uploadImage(file: File?, imageName: String, productId: Long) =
        launchRequest(repository.uploadImage(file, imageName, productId), { getCart() })

    /**
     * Runs any request lambda, then reloads the cart so counts and quotes reflect the change.
     */
    fun change(request: () -> Any?) = launchRequest(request, { getCart() })
}
