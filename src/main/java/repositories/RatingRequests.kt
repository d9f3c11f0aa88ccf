@file:Suppress("UNUSED_PARAMETER", "FunctionName")

package repositories

import com.elmerio.domain.repositories.OrderRatingRepository
import com.google.gson.JsonObject

// A rating step's request runs its call; the other arguments are unused coroutine state.
fun <T> RateStoreRequest(a: Any?, b: Any?, c: Any?, label: Long, call: () -> T, d: Any?) = call
fun <T> RateShippingRequest(a: Any?, b: Any?, c: Any?, label: Long, call: () -> T, d: Any?) = call
fun <T> RateProductsRequest(a: Any?, b: Any?, c: Any?, label: Long, call: () -> T, d: Any?) = call

fun RateStoreCall(repository: OrderRatingRepository, orderId: Long, comment: String, rating: Float, d: Any?) =
    { repository.rateStore(orderId, comment, rating) }

fun RateShippingCall(repository: OrderRatingRepository, orderId: Long, comment: String, rating: Float, companyId: Long, d: Any?) =
    { repository.rateShipping(orderId, comment, rating, companyId) }

fun RateProductsCall(repository: OrderRatingRepository, orderId: Long, products: List<JsonObject>, d: Any?) =
    { repository.rateProducts(orderId, products) }
