/*
 * A cart with its items, totals, loyalty points, coupon and price quote. It is Serializable, so it
 * fits in a Bundle.
 */
package com.elmerio.models

import java.io.Serializable

data class CartModel(
    val id: String? = null,
    val items: ArrayList<Item>? = null,
    val freeShipping: Boolean? = null,
    val cartTotal: Double? = null,
    val cartTotalBeforeDiscount: Double? = null,
    val loyaltyProgram: Loyalty? = null,
    val coupon: Coupon? = null,
    val hasOutOfStockItem: Boolean = false,
    val priceQuote: RequestPriceQuote? = null
) : Serializable {
    /**
     * Items default to id 0, quantity 0 and price 0.0 rather than null.
     */
    data class Item(val id: Long = 0, val name: String? = null, val quantity: Int = 0, val price: Double = 0.0) : Serializable
    data class Coupon(val code: String? = null) : Serializable
    data class Loyalty(val points: Long = 0) : Serializable
}
