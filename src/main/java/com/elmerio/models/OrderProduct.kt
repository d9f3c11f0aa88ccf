package com.elmerio.models

import java.io.Serializable

/** An ordered product with its files and options. */
class OrderProduct(val id: Long = 0, val name: String? = null, val files: ArrayList<Files>? = null, val options: ArrayList<Option>? = null) : Serializable {
    /**
     * These nested types are Serializable too, because serializing an OrderProduct or Order writes
     * these lists. Any element that is not Serializable makes that throw.
     */
    class Files(val name: String? = null, val url: String? = null) : Serializable
    class Option(val name: String? = null, val value: String? = null) : Serializable
}

/** An order of the signed-in user; its products' location is where it is delivered. */
class Order(
    val id: Long = 0, val status: String? = null, val phoneNumber: String? = null, val invoiceLink: String? = null,
    val latitude: Double? = null, val longitude: Double? = null, val products: ArrayList<OrderProduct>? = null, val rating: OrderDetailsRating? = null
) : Serializable
