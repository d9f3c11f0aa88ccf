/*
 * Holds everything a product page shows; every field is nullable except id, which defaults to 0.
 * Price.formatPrice turns an amount into display text. Each hide* check is true only when its
 * field is null, so a zero rating, sold count or quantity is still shown.
 */
package com.elmerio.models

import java.util.Locale

/** A product as its page shows it; the hide* rules hide what the product has no data for. */
class ProductDetails(
    val type: String? = null, val name: String? = null, val promotion: Promotion? = null,
    val hasSpecialPrice: Boolean? = null, val skuTotal: String? = null, val regularPrice: Price? = null,
    val salePrice: Price? = null, val previousPrice: String? = null, val discountPercent: String? = null,
    val includedTax: Boolean? = null, val rating: Rating? = null, val soldQuantity: Long? = null,
    val quantity: Int? = null, val tags: List<Tag>? = null, val weightLabel: String? = null, val sku: String? = null,
    val id: Long = 0, val comments: List<Any>? = null, val images: List<Image>? = null,
    val options: List<ProductOption>? = null, val brands: List<Brand>? = null, val availableAt: List<ArrayList<String?>>? = null,
    val unavailableAt: List<ArrayList<String?>>? = null, val installments: List<ServicesBlocks.Installment>? = null,
    val groupProducts: List<Product>? = null, val image3d: String? = null, val buyAsGift: Boolean? = null,
    val customFields: List<ProductOption>? = null, val digitalLink: String? = null,
    val notifyAvailability: AvailabilityNotify? = null, val canUploadImage: Boolean? = null
) {
    class Image(val url: String? = null, val videoUrl: String? = null)
    /**
     * ServicesBlocks only namespaces Installment and has no members of its own.
     */
    class ServicesBlocks {
        class Installment(val name: String? = null)
    }
    class Promotion(val subTitle: String? = null)
    class Rating(val rate: Float? = null, val count: Long? = null)
    class Price(val amount: Double? = null) {
        /**
         * Two decimals in the English locale, so the separator is a dot whatever the device
         * locale: 12.5 with "SR" gives "12.50 SR", and a null amount gives "0.00 SR".
         */
        fun formatPrice(symbol: String) = "%.2f %s".format(Locale.ENGLISH, amount ?: 0.0, symbol)
    }

    fun hideRatingContainer() = rating == null
    fun hideSoldQuantityView() = soldQuantity == null
    fun hideRemainingQuantity() = quantity == null
}
