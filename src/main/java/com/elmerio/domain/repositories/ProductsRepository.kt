package com.elmerio.domain.repositories

import com.elmerio.domain.StoreApi
import com.elmerio.models.BaseModel
import com.elmerio.models.ResponseListModel
import com.elmerio.models.StoreCategory
import com.google.gson.reflect.TypeToken

class ProductsRepository(private val api: StoreApi) {
    fun categoryProducts(category: StoreCategory, pagination: BaseModel.Pagination) = {
        api.get<ResponseListModel<Any>>("categories/${category.id}/products?page=${pagination.page}", object : TypeToken<ResponseListModel<Any>>() {}.type)
    }

    /** Asks to be told by SMS or email when the product's variant is back. */
    fun notifyMe(productId: Long, countryCode: String?, mobile: String?, email: String?, variantId: Long) = {
        val body = mapOf("country_code" to countryCode, "mobile" to mobile, "email" to email, "variant_id" to variantId)
        api.send<BaseModel>("POST", "products/$productId/notify-me", body, BaseModel::class.java)
    }
}
