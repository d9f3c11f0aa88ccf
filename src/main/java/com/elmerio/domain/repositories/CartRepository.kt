/*
 * Every cart call returns a lambda that performs the blocking request only when it is invoked, so
 * any file reading and encoding happen on whichever thread runs it.
 */
package com.elmerio.domain.repositories

import android.util.Base64
import com.elmerio.domain.StoreApi
import com.elmerio.models.BaseModel
import com.elmerio.models.CartModel
import com.elmerio.models.OfferModel
import com.elmerio.models.RequestPriceQuote
import com.elmerio.models.ResponseListModel
import com.elmerio.models.ResponseModel
import com.google.gson.reflect.TypeToken
import java.io.File

/** Cart requests; each returns the request for BaseViewModel.launchRequest to run. */
class CartRepository(private val api: StoreApi) {
    fun getCart() = { api.get<ResponseModel<CartModel>>("cart", object : TypeToken<ResponseModel<CartModel>>() {}.type) }
    fun getOffers() = { api.get<ResponseListModel<OfferModel>>("offers", object : TypeToken<ResponseListModel<OfferModel>>() {}.type) }
    /**
     * The body is the JSON literal null, as with the other body-less posts through StoreApi.send.
     */
    fun confirmPriceQuote() = {
        api.send<ResponseModel<RequestPriceQuote>>("POST", "cart/price-quote/confirm", null, object : TypeToken<ResponseModel<RequestPriceQuote>>() {}.type)
    }
    /**
     * The file is read and Base64-encoded without line breaks only when the lambda runs. A null
     * file leaves image null, which Gson omits, so only name is sent.
     */
    fun uploadImage(file: File?, name: String, productId: Long) = {
        val image = file?.readBytes()?.let { Base64.encodeToString(it, Base64.NO_WRAP) }
        api.send<BaseModel>("POST", "cart/items/$productId/images", mapOf("name" to name, "image" to image), BaseModel::class.java)
    }
    fun removeItem(productId: Long) = { api.send<BaseModel>("DELETE", "cart/items/$productId", null, BaseModel::class.java) }
    fun addCoupon(code: String) = { api.send<BaseModel>("POST", "cart/coupon", mapOf("code" to code), BaseModel::class.java) }
    fun requestPriceQuote(productId: Long) = { api.send<BaseModel>("POST", "cart/price-quote", mapOf("product_id" to productId), BaseModel::class.java) }
}
