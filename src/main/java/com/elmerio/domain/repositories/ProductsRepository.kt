/*
 * Most calls return lambdas that run a blocking request only when invoked, while sendGift runs at
 * once. The list helper builds the ResponseListModel<T> type at run time from the reified T, so
 * list endpoints need no hand-written TypeToken.
 */
package com.elmerio.domain.repositories

import com.elmerio.domain.StoreApi
import com.elmerio.models.BaseModel
import com.elmerio.models.Product
import com.elmerio.models.ProductDetails
import com.elmerio.models.ResponseListModel
import com.elmerio.models.ResponseModel
import com.elmerio.models.CustomCategoriesModel.CategorySettings
import com.elmerio.models.ProductsCategory
import com.elmerio.models.SortOption
import com.elmerio.models.StoreCategory
import com.elmerio.models.StoreScope
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/** Product requests: lists (of a search, category, brand or tag), categories, sort options, scopes, details by id or slug ([full] ones carry the tags), a quick order, a gift, a back-in-stock notice. */
class ProductsRepository(private val api: StoreApi) {
    /**
     * A null search drops the parameter: products(null, 2) requests products?page=2, and
     * products("tea") requests products?page=1&search=tea.
     */
    fun products(search: String?, page: Int = 1) = { api.get<ResponseListModel<Product>>("products?page=$page" + (search?.let { "&search=$it" } ?: ""), productList) }
    /**
     * id enters the path through its string form, so any type works; full is sent as true or
     * false.
     */
    fun fetchProductDetails(id: Any?, full: Boolean) =
        { api.get<ResponseModel<ProductDetails>>("products/$id?full=$full", object : TypeToken<ResponseModel<ProductDetails>>() {}.type) }
    fun notifyMe(id: Long?) = { api.send<BaseModel>("POST", "products/$id/notify-me", null, BaseModel::class.java) }
    fun categoryProducts(category: StoreCategory, pagination: BaseModel.Pagination) = {
        api.get<ResponseListModel<Product>>("categories/${category.id}/products?page=${pagination.page}", productList)
    }
    private inline fun <reified T> list(path: String) =
        { api.get<ResponseListModel<T>>(path, TypeToken.getParameterized(ResponseListModel::class.java, T::class.java).type) }
    /**
     * For example, categories(5) requests categories?parent=5, and categories(null) requests plain
     * categories.
     */
    fun categories(parent: Int?) = list<CategorySettings>("categories" + (parent?.let { "?parent=$it" } ?: ""))
    /**
     * Returns the data itself, not the wrapper; a response without data throws
     * NullPointerException when the lambda runs.
     */
    fun category(id: Long) = { api.get<ResponseModel<ProductsCategory>>("categories/$id", object : TypeToken<ResponseModel<ProductsCategory>>() {}.type).data!! }
    /**
     * type picks the path root. "brand" gives brands, "tag" gives tags, and anything else, null
     * included, gives categories. For example, listProducts("tag", "new", null) requests
     * tags/new/products?sort= with an empty sort.
     */
    fun listProducts(type: String?, key: String?, sort: String?) =
        list<Product>("${mapOf("brand" to "brands", "tag" to "tags")[type] ?: "categories"}/$key/products?sort=${sort.orEmpty()}")
    fun sortOptions() = list<SortOption>("sort-options")
    fun scopes() = list<StoreScope>("scopes")

    /**
     * A null email is left out of the body by Gson.
     */
    fun quickOrder(countryCode: String, mobile: String, productId: Long, email: String?, name: String) = {
        api.send<BaseModel>("POST", "products/$productId/quick-order", mapOf("country_code" to countryCode, "mobile" to mobile, "email" to email, "name" to name), BaseModel::class.java)
    }

    fun sendGift(productId: Long, body: JsonObject): BaseModel = api.send("POST", "products/$productId/gift", body, BaseModel::class.java)

    /** Asks to be told by SMS or email when the product's variant is back. */
    fun notifyMe(productId: Long, countryCode: String?, mobile: String?, email: String?, variantId: Long) = {
        api.send<BaseModel>("POST", "products/$productId/notify-me", mapOf("country_code" to countryCode, "mobile" to mobile, "email" to email, "variant_id" to variantId), BaseModel::class.java)
    }
}
