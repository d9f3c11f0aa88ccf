/*
 * Shows the store cart screen and reacts to actions from CartViewModel in handleAction, updating
 * the item list, totals view, empty state and loading views, and opening sheets for payment,
 * special prices and special offers. Cart and offers are requested on every resume, while swipe
 * refresh and applied discounts request only the cart. Offers from OffersLoadedAction are cached
 * in the offers field and handed to the adapter only on the next cart load, so offers that arrive
 * after the cart show up after a later reload. The last cart, coupon and price quote are kept in
 * fields between actions. The toolbar title is set in onStart and reset in onStop.
 */
package com.elmerio.features.store.cart

import actions.BaseAction
import actions.LoadingAction
import actions.ToolbarTitleAction
import adapters.CartItemsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import cart.CartItemsLoadedAction
import cart.CartLoadingAction
import cart.HideLoadingAction
import cart.ItemCountAction
import cart.OffersLoadedAction
import cart.PriceQuoteAction
import cart.SpecialOfferAction
import cart.SpecialPriceRequestAction
import cart.ViewPromotionAction
import com.elmerio.features.hostStoreFragment.paymentDisableDialog.PaymentDisableSheetFragment
import com.elmerio.features.store.cart.subControllers.SpecialOfferSheetFragment
import com.elmerio.features.store.cart.subControllers.SpecialPriceSuccessSheetFragment
import com.elmerio.features.store.paymentSheetFragment.PaymentSheetFragment
import com.elmerio.models.AppSetting
import com.elmerio.models.CartModel
import com.elmerio.models.LanguageWords
import com.elmerio.models.OfferModel
import com.elmerio.models.RequestPriceQuote
import com.elmerio.models.appArchitecture.AppData
import com.elmerio.models.appArchitecture.enums.ScreenType
import com.elmerio.views.CustomToast
import dagger.hilt.android.AndroidEntryPoint
import databinding.CartBinding
import decoration.SpacingItemDecoration
import events.PaymentUrlAction
import events.ResetToolbarAction
import messages.ToastType
import preferences.CurrencyProvider
import preferences.ThemeHelper
import services.AnalyticsEvents
import services.DialogsManager
import ui.dpToPx
import ui.getPrimaryColor
import utils.filterOffers
import javax.inject.Inject

/**
 * Hilt fills the injected fields; the base class is parameterized with the binding and view model
 * types, and getViewModel returns the fragment-scoped view model.
 */
@AndroidEntryPoint
class CartFragment : Hilt_CartFragment<CartBinding, CartViewModel>() {

    @Inject
    lateinit var languageWords: LanguageWords

    @Inject
    lateinit var userShared: ThemeHelper

    @Inject
    lateinit var appData: AppData

    /**
     * An empty list makes the complete-order button open the payment-disabled sheet instead of
     * checkout; the list is also passed to the adapter on every non-empty cart load.
     */
    @Inject
    lateinit var paymentMethodsShared: ArrayList<String>

    @Inject
    lateinit var currency: CurrencyProvider

    @Inject
    lateinit var dialogs: DialogsManager

    /**
     * Stays null until OffersLoadedAction; in that case the adapter receives an empty list.
     */
    var offers: ArrayList<OfferModel>? = null

    @Inject
    lateinit var appSetting: AppSetting

    private val currencyCode by lazy { "" }

    /**
     * Holds the last loaded cart; the payment sheet falls back to a blank CartModel when no cart
     * has been loaded yet.
     */
    var cartModel: CartModel? = null

    @Inject
    lateinit var analyticsEvents: AnalyticsEvents

    /**
     * Set by PriceQuoteAction and read by SpecialPriceRequestAction; while null, no success sheet
     * is shown.
     */
    private var priceQuote: RequestPriceQuote? = null

    /**
     * Stable ids are set at construction because RecyclerView throws if setHasStableIds is called
     * after the adapter has observers, which happens once initViews attaches it.
     */
    private val cartAdapter = CartItemsAdapter().apply {
        setHasStableIds(true)
    }

    /**
     * Replaced only when a loaded cart carries a non-null coupon, so a cart without one keeps the
     * previous coupon.
     */
    private var coupon: CartModel.Coupon = CartModel.Coupon()

    private val cartViewModel: CartViewModel by viewModels()

    override fun getViewModel(): CartViewModel = cartViewModel

    override fun handleAction(action: BaseAction) {
        // The base handling runs first, then the cart-specific cases below.
        super.handleAction(action)
        when (action) {
            is LoadingAction -> {
                // This drives only the swipe-refresh spinner; loadingView is hidden by other
                // actions.
                binding?.swipeRefresh?.isRefreshing = action.isLoading
            }

            is CartItemsLoadedAction -> {
                binding?.loadingView?.visibility = View.GONE
                cartModel = action.cartModel
                // Null and empty items are treated alike: for items = [] the empty layout shows,
                // the list hides, the adapter is not updated and the saved amount is hidden.
                binding?.layoutEmptyCart?.visibility =
                    if (action.cartModel.items.isNullOrEmpty()) View.VISIBLE else View.GONE
                binding?.rvCart?.visibility =
                    if (!action.cartModel.items.isNullOrEmpty()) View.VISIBLE else View.GONE

                if (!action.cartModel.items.isNullOrEmpty()) {
                    cartAdapter.updateList(
                        action.cartModel.items,
                        paymentMethodsShared,
                        action.cartModel.freeShipping,
                        action.cartModel.cartTotal,
                        action.cartModel.cartTotalBeforeDiscount,
                        action.cartModel.loyaltyProgram,
                        action.cartModel.coupon,
                        offers ?: ArrayList(),
                        action.cartModel.hasOutOfStockItem,
                        analyticsEvents
                    )
                } else {
                    binding?.cartTotalView?.binding?.tvSavedAmount?.visibility = View.GONE
                }
                if (action.cartModel.coupon != null) coupon = action.cartModel.coupon
                // The totals view is refreshed for empty and non-empty carts alike.
                binding?.cartTotalView?.setCartItems(action.cartModel, currencyCode)
            }

            is CartLoadingAction -> {
                if (binding?.loadingView?.visibility == View.VISIBLE)
                    binding?.loadingView?.visibility = View.GONE

                // Offers come back later as OffersLoadedAction, which only caches them.
                getViewModel().getOffers()

            }

            is PaymentUrlAction -> {
                // An empty URL is ignored and no sheet opens.
                if (action.paymentUrl.isNotEmpty()) {
                    val model = cartModel ?: CartModel()
                    PaymentSheetFragment().apply {
                        arguments = bundleOf(
                            "payment_url" to action.paymentUrl,
                            "with_generate_new_cart" to action.withGenerateNewCart,
                            "cart_model" to model
                        )
                        onSuccessClosed = {}
                        onErrorClosed = {}
                        onFailureClosed = {}
                    }.show(childFragmentManager, "PaymentSheetFragment")
                }
            }

            is ViewPromotionAction -> {

                // Tracking runs before the reload below, so it uses the coupon kept from the
                // previously loaded cart.
                analyticsEvents.trackViewPromotion(action.cartModel.items, coupon)
                // Reuses the cart-loaded branch so a promotion view updates the screen the same
                // way as a normal load.
                handleAction(CartItemsLoadedAction(action.cartModel))
            }

            is ItemCountAction -> {
                // The list is scrolled back to the first row after the count changes.
                cartAdapter.updateItemCount(action.count)
                // back to the first row
                binding?.rvCart?.scrollToPosition(0)
            }

            is HideLoadingAction -> {
                if (binding?.loadingView?.visibility == View.VISIBLE)
                    binding?.loadingView?.visibility = View.GONE
            }

            is PriceQuoteAction -> {
                if (binding?.loadingView?.visibility == View.VISIBLE)
                    binding?.loadingView?.visibility = View.GONE
                // The quote is stored so the later SpecialPriceRequestAction can show its message.
                getViewModel().confirmPriceQuote()
                priceQuote = action.priceQuote
            }

            is SpecialPriceRequestAction -> {
                // Offers and cart are refetched, and the success sheet opens only if a quote was
                // stored earlier.
                getViewModel().getOffers()
                getViewModel().getCart()
                priceQuote?.let { quote ->
                    SpecialPriceSuccessSheetFragment().apply {
                        arguments = bundleOf("message" to quote.message)

                        onSuccessClosed = {}
                        onFailureClosed = {}
                    }.show(childFragmentManager, "SpecialPriceSuccessSheetFragment")
                }
            }

            is OffersLoadedAction -> {
                offers = action.offers
            }

            is SpecialOfferAction -> {


                // Bank offers are dropped; if only bank offers arrive, the list is empty and the
                // info toast is shown instead of the sheet.
                val specialOffers = action.offers.filterOffers(excludedType = OfferModel.OfferType.Bank)

                if (specialOffers.isEmpty()){
                    val context = requireContext()
                    val message = languageWords.pages.offer["offer_finished"] as String
                    // The toast is shown only when the host activity is a BaseActivity; otherwise
                    // nothing is displayed.
                    if (context is BaseActivity) {
                        CustomToast().apply {
                            arguments = Bundle().apply {
                                putString("message", message)
                                putSerializable("type", ToastType.INFO)
                            }
                            isCancelable = false
                        }.show(context.supportFragmentManager, "MessagesDialog")
                    }
                }else {
                    // Unlike the other sheets, this one uses parentFragmentManager rather than
                    // childFragmentManager.
                    SpecialOfferSheetFragment()
                        .apply {
                            arguments = bundleOf("special_offers" to specialOffers)
                        }.show(parentFragmentManager, "SpecialOfferBottomSheetFragment")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both requests run on every resume, so returning from another screen refreshes cart and
        // offers.
        getViewModel().getCart()
        getViewModel().getOffers()
    }

    override fun onStart() {
        super.onStart()
        setScreenName("cart")

        // An empty tab list from appData falls back to the language tabs; if tabBar is null, tabs
        // is null and the title becomes an empty string.
        val tabs = appData.tabBar?.tabs?.let { if (it.isEmpty()) languageWords.mobileApp.tabs else it }
        sendAction(
            ToolbarTitleAction(tabs?.firstOrNull { it.type == ScreenType.Cart }?.text ?: ""),
            false
        )
    }

    override fun onStop() {
        super.onStop()
        // Undoes the title set in onStart when the screen leaves view.
        sendAction(ResetToolbarAction, false)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return CartBinding.inflate(inflater, container, false).apply {
            // The binding gets the language words so the layout can read its texts from them.
            this.languageWords = this@CartFragment.languageWords
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        // These totals-view callbacks are set to no-ops.
        binding?.cartTotalView?.apply {
            onAddToCart = {}
            onAddCoupon = {}
            onRemoveCoupon = {}
            onCancelExchange = {}
            onExchangePoints = {}
            onSpecialPrice = {}

        }
        cartAdapter.apply {

            // Of the adapter callbacks, only onDiscountApplied does work; it reloads the cart.
            onDiscountApplied = this@CartFragment::onDiscountApplied
            onRemoveItem = {}
            onRemoveOffer = {}
            onAddCoupon = {}
            onRemoveCoupon = {}
            onCancelExchange = {}
            onExchangePoints = {}
            onCheckout = {}
            onAddToCart = {}
            onProductClick = {}
        }
    }

    override fun initViews() {

        cartAdapter.languageWords = languageWords

        binding?.apply {

            val words = cartTotalView.languageWords
            cartTotalView.binding.apply {
                btnCompleteOrder.text = words.pages.cart["complete_order"]
                btnExchangePoints.text = words.pages.loyaltyProgram["cart_point_exchange_now"]
                // A store without payment methods tells so at checkout.
                btnCompleteOrder.setOnClickListener {
                    // Checkout calls whatever the adapter's onCheckout currently holds.
                    if (paymentMethodsShared.isEmpty()) PaymentDisableSheetFragment().show(childFragmentManager, "PaymentDisableSheetFragment") else cartAdapter.onCheckout()
                }
                tvCantUseCoupon.setTitle(
                    words.pages.loyaltyProgram["coupon_cannot_be_used_with_exchanged_points"]
                )
                tvCantUseLoyaltyPoints.setTitle(
                    words.pages.loyaltyProgram["points_cannot_be_exchanged_with_discount_coupon_or_special_offer"]
                )
                tvLoyaltyPointsTitle.setTitle(
                    words.pages.loyaltyProgram["loyalty_points"]
                        .toString() + ":"
                )
                // The loyalty title icon and the points text and icon take the primary color.
                tvLoyaltyPointsTitle.setIconColor(getPrimaryColor())
                tvLoyaltyPoints.setTitleColor(getPrimaryColor())
                tvLoyaltyPoints.setIconColor(getPrimaryColor())

            }

            swipeRefresh.setOnRefreshListener {
                // Pull to refresh reloads only the cart, not the offers.
                getViewModel().getCart()
            }

            rvCart.apply {
                // 8 dp is converted to pixels and passed as the fourth spacing value.
                addItemDecoration(SpacingItemDecoration(0, 0, 0, dpToPx(8f)))
                adapter = cartAdapter
            }
        }
    }

    /**
     * The discount itself is not read; the cart is reloaded so totals come from the server.
     */
    private fun onDiscountApplied(discount: OfferModel.OfferDetails.Discount) {
        getViewModel().getCart()
    }
}
