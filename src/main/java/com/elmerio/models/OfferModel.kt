/*
 * A Bank or Discount offer with a title and an optional discount amount that defaults to 0.0; each
 * class is Serializable.
 */
package com.elmerio.models

import java.io.Serializable

data class OfferModel(val type: OfferType? = null, val title: String? = null, val details: OfferDetails? = null) : Serializable {
    enum class OfferType { Bank, Discount }
    data class OfferDetails(val discount: Discount? = null) : Serializable {
        data class Discount(val amount: Double = 0.0) : Serializable
    }
}
