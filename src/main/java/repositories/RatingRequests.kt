/*
 * Builds rating requests for an order in two layers. Each Rate*Call captures a repository and its
 * arguments in a lambda that calls rateStore, rateShipping or rateProducts only when invoked. Each
 * Rate*Request takes such a lambda and returns that same lambda, ignoring its handler and delay
 * arguments. Building a request therefore sends nothing.
 */
@file:Suppress("UNUSED_PARAMETER", "FunctionName")

package repositories

import com.elmerio.domain.repositories.OrderRatingRepository
import com.google.gson.JsonObject

// A rating step's request runs its call; the other arguments are unused coroutine state.
fun <T> RateStoreRequest(onLoading: Any?, onSuccess: Any?, onError: Any?, delayMillis: Long, call: () -> T, continuation: Any?) = call
fun <T> RateShippingRequest(onLoading: Any?, onSuccess: Any?, onError: Any?, delayMillis: Long, call: () -> T, continuation: Any?) = call
fun <T> RateProductsRequest(onLoading: Any?, onSuccess: Any?, onError: Any?, delayMillis: Long, call: () -> T, continuation: Any?) = call

/**
 * Each call of the returned lambda sends the rating again.
 */
fun RateStoreCall(repository: OrderRatingRepository, orderId: Long, comment: String, rating: Float, continuation: Any?) =
    { repository.rateStore(orderId, comment, rating) }

fun RateShippingCall(repository: OrderRatingRepository, orderId: Long, comment: String, rating: Float, companyId: Long, continuation: Any?) =
    { repository.rateShipping(orderId, comment, rating, companyId) }

fun RateProductsCall(repository: OrderRatingRepository, orderId: Long, products: List<JsonObject>, continuation: Any?) =
    { repository.rateProducts(orderId, products) }
