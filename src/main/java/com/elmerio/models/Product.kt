package com.elmerio.models

/** A product as lists show it. */
class Product(val id: Long = 0, val name: String? = null, val url: String? = null, val isFavorite: Boolean? = null) {
    /**
     * Copies only name and id; every other ProductDetails field stays null.
     */
    fun convertProductModelToProductDetails() = ProductDetails(name = name, id = id)
    class Favorite(val product: Product? = null)
}
