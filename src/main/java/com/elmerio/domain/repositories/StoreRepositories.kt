/*
 * Holds three repositories whose calls each return an unrun lambda around a blocking StoreApi
 * request. It also holds a shared product-list type used by the wish list and by
 * ProductsRepository. ContentRepository also caches the schema in preferences under "schema" and
 * reads the app data back out of it.
 */
package com.elmerio.domain.repositories

import android.content.SharedPreferences
import com.elmerio.domain.StoreApi
import com.elmerio.models.ArticleModel
import com.elmerio.models.BaseModel
import com.elmerio.models.Order
import com.elmerio.models.OrderProduct
import com.elmerio.models.Product
import com.elmerio.models.ResponseListModel
import com.elmerio.models.ResponseModel
import com.elmerio.models.appArchitecture.SchemaModel
import com.google.gson.reflect.TypeToken

/**
 * Built once and shared; the TypeToken subclass gives Gson the full generic type
 * ResponseListModel<Product>.
 */
internal val productList = object : TypeToken<ResponseListModel<Product>>() {}.type

/** The user's wish list. */
class WishListRepository(private val api: StoreApi) {
    fun getWishList() = { api.get<ResponseListModel<Product>>("wishlist", productList) }
    /**
     * The removal's response is parsed as a product list.
     */
    fun remove(id: Long?) = { api.send<ResponseListModel<Product>>("DELETE", "wishlist/$id", null, productList) }
    fun addToCart(id: Long?) = { api.send<BaseModel>("POST", "wishlist/$id/cart", null, BaseModel::class.java) }
}

/** The store's schema (kept as the cache of its app data), blog articles and the app preview link and category. */
class ContentRepository(private val api: StoreApi, prefs: SharedPreferences) : StoredRepository(prefs) {
    private val articles = object : TypeToken<ResponseListModel<ArticleModel>>() {}.type
    fun fetchSchema() = { api.get<ResponseModel<SchemaModel>>("schema", object : TypeToken<ResponseModel<SchemaModel>>() {}.type) }
    fun saveSchema(schema: SchemaModel) = write("schema", schema)
    /**
     * Null until saveSchema has run, or when the stored schema has no app data.
     */
    fun getAppData() = read("schema", SchemaModel::class.java)?.appData
    fun blogArticle(id: Long) = { api.get<ResponseModel<ArticleModel>>("blogs/$id", object : TypeToken<ResponseModel<ArticleModel>>() {}.type) }
    fun blogsByTag(tag: String) = { api.get<ResponseListModel<ArticleModel>>("blogs/tags/$tag", articles) }
    /**
     * Asks for the app preview link, which comes back as a string in data.
     */
    fun fetch() = { api.get<ResponseModel<String>>("app-preview", object : TypeToken<ResponseModel<String>>() {}.type) }
}

/** The signed-in user's orders, cancelling one, and an order's products. */
class OrdersRepository(private val api: StoreApi) {
    fun orders() = { api.get<ResponseListModel<Order>>("orders", object : TypeToken<ResponseListModel<Order>>() {}.type) }
    fun cancel(id: Long) = { api.send<BaseModel>("POST", "orders/$id/cancel", null, BaseModel::class.java) }
    /**
     * Takes the order id as a string, unlike cancel, which takes a Long.
     */
    fun products(id: String) = { api.get<ResponseListModel<OrderProduct>>("orders/$id/products", object : TypeToken<ResponseListModel<OrderProduct>>() {}.type) }
}
