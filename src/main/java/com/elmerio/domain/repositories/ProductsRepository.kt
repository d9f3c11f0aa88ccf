package com.elmerio.domain.repositories

import com.elmerio.domain.StoreApi
import com.elmerio.models.BaseModel
import com.elmerio.models.Product
import com.elmerio.models.ProductDetails
import com.elmerio.models.ResponseListModel
import com.elmerio.models.ResponseModel
import com.elmerio.models.StoreCategory
import com.google.gson.reflect.TypeToken

/** Product lists and details; [full] details also carry the product's tags. */
class ProductsRepository(private val api: StoreApi) {
    private val productList = object : TypeToken<ResponseListModel<Product>>() {}.type
    fun products(search: String?) = { api.get<ResponseListModel<Product>>("products" + (search?.let { "?search=$it" } ?: ""), productList) }
    fun fetchProductDetails(id: Long?, full: Boolean) =
        { api.get<ResponseModel<ProductDetails>>("products/$id?full=$full", object : TypeToken<ResponseModel<ProductDetails>>() {}.type) }
    fun notifyMe(id: Long?) = { api.send<BaseModel>("POST", "products/$id/notify-me", null, BaseModel::class.java) }
    fun categoryProducts(category: StoreCategory, pagination: BaseModel.Pagination) = {
        api.get<ResponseListModel<Any>>("categories/${category.id}/products?page=${pagination.page}", object : TypeToken<ResponseListModel<Any>>() {}.type)
    }

    /** Asks to be told by SMS or email when the product's variant is back. */
    fun notifyMe(productId: Long, countryCode: String?, mobile: String?, email: String?, variantId: Long) = {
        val body = mapOf("country_code" to countryCode, "mobile" to mobile, "email" to email, "variant_id" to variantId)
        api.send<BaseModel>("POST", "products/$productId/notify-me", body, BaseModel::class.java)
    }
}
