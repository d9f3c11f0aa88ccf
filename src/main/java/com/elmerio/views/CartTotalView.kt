/*
 * Fills the cart's totals panel: setCartItems writes the total, the saved amount and the loyalty
 * points into the cart_total_view layout that binding attaches to this view. The exchange-points
 * button's visibility is set only inside setCartItems, so assign onExchangePoints before calling
 * it.
 */
package com.elmerio.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elmerio.models.CartModel
import com.elmerio.models.LanguageWords
import databinding.CartTotalViewBinding

/** The cart's totals and its order and points buttons (the points one when [onExchangePoints] is set). */
class CartTotalView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val binding = CartTotalViewBinding.inflate(LayoutInflater.from(context), this)
    var languageWords = LanguageWords()
    var onAddToCart: () -> Unit = {}
    var onAddCoupon: () -> Unit = {}
    var onRemoveCoupon: () -> Unit = {}
    var onCancelExchange: () -> Unit = {}
    var onExchangePoints: (() -> Unit)? = null
    var onSpecialPrice: () -> Unit = {}

    init {
        // The callback is read at click time, so a later assignment takes effect; while it is
        // null, a click does nothing.
        binding.btnExchangePoints.setOnClickListener { onExchangePoints?.invoke() }
    }

    fun setCartItems(cart: CartModel, currencyCode: String) {
        val total = cart.cartTotal ?: 0.0
        binding.tvTotal.text = "$total $currencyCode".trim()
        // This is the before-discount total minus the total: 100.0 and 80.0 show "-20.0". A
        // missing before-discount total gives 0, which hides the line.
        val saved = (cart.cartTotalBeforeDiscount ?: total) - total
        binding.tvSavedAmount.visibility = if (saved > 0) View.VISIBLE else View.GONE
        binding.tvSavedAmount.text = "-$saved"
        binding.tvLoyaltyPoints.setTitle((cart.loyaltyProgram?.points ?: 0).toString())
        binding.btnExchangePoints.visibility = if (onExchangePoints != null) View.VISIBLE else View.GONE
    }
}
