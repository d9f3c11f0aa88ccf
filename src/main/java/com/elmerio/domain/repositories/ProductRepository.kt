package com.elmerio.domain.repositories

import com.elmerio.domain.StoreApi
import com.elmerio.models.BaseModel
import com.google.gson.JsonObject

/** Orders from the product page: a quick order, a gift. */
class ProductRepository(private val api: StoreApi) {
    fun quickOrder(countryCode: String, mobile: String, productId: Long, email: String?, name: String) = {
        api.send<BaseModel>("POST", "products/$productId/quick-order", mapOf("country_code" to countryCode, "mobile" to mobile, "email" to email, "name" to name), BaseModel::class.java)
    }

    fun sendGift(productId: Long, body: JsonObject): BaseModel = api.send("POST", "products/$productId/gift", body, BaseModel::class.java)
}
