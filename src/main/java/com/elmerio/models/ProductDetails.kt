package com.elmerio.models

import java.util.Locale

/** A product as its page shows it; the hide* rules hide what the product has no data for. */
class ProductDetails(
    val type: String? = null, val name: String? = null, val promotion: Promotion? = null,
    val hasSpecialPrice: Boolean? = null, val skuTotal: String? = null, val regularPrice: Price? = null,
    val salePrice: Price? = null, val previousPrice: String? = null, val discountPercent: String? = null,
    val includedTax: Boolean? = null, val rating: Rating? = null, val soldQuantity: Long? = null,
    val quantity: Int? = null, val tags: List<Tag>? = null, val weightLabel: String? = null, val sku: String? = null,
    val id: Long = 0, val comments: List<Any>? = null, val images: List<Image>? = null
) {
    class Image(val url: String? = null, val videoUrl: String? = null)
    class ServicesBlocks {
        class Installment(val name: String? = null)
    }
    class Promotion(val subTitle: String? = null)
    class Rating(val rate: Float? = null, val count: Long? = null)
    class Price(val amount: Double? = null) {
        fun formatPrice(symbol: String) = "%.2f %s".format(Locale.ENGLISH, amount ?: 0.0, symbol)
    }

    fun hideRatingContainer() = rating == null
    fun hideSoldQuantityView() = soldQuantity == null
    fun hideRemainingQuantity() = quantity == null
}
