/*
 * Each step posts to orders/<id>/rating/<step> right away and returns the parsed result. Store,
 * shipping and products differ only in the step name and the body.
 */
package com.elmerio.domain.repositories

import com.elmerio.domain.StoreApi
import com.elmerio.models.BaseModel
import com.google.gson.JsonObject

/** An order's rating, sent a step at a time. */
class OrderRatingRepository(private val api: StoreApi) {
    fun rateStore(orderId: Long, comment: String, rating: Float) = rate(orderId, "store", mapOf("comment" to comment, "rating" to rating))
    fun rateShipping(orderId: Long, comment: String, rating: Float, companyId: Long) =
        rate(orderId, "shipping", mapOf("comment" to comment, "rating" to rating, "company_id" to companyId))
    /**
     * The product entries are sent as given, inside a products array.
     */
    fun rateProducts(orderId: Long, products: List<JsonObject>) = rate(orderId, "products", mapOf("products" to products))

    private fun rate(orderId: Long, step: String, body: Any): BaseModel = api.send("POST", "orders/$orderId/rating/$step", body, BaseModel::class.java)
}
