// Product page endpoints of the store backend stand-in: quick orders and gifts of the products on sale.
package backend

import com.google.gson.JsonObject

internal fun StoreBackend.productRoutes() {
    route("POST", "products/{id}/quick-order") {
        val order = json
        if (params[0].toLong() !in products.ids) return@route error(404, "Product not found")
        if (order["mobile"]?.asString.isNullOrEmpty()) return@route error(422, "The mobile is required")
        products.quickOrders += order.apply { addProperty("product_id", params[0].toLong()) }
        ok(mapOf("order_id" to products.quickOrders.size))
    }
    route("POST", "products/{id}/gift") {
        val gift = json
        if (params[0].toLong() !in products.ids) return@route error(404, "Product not found")
        if (gift["receiver"] == null) return@route error(422, "The receiver is required")
        products.gifts += gift
        ok(mapOf("gift_id" to products.gifts.size))
    }
}

/** The ids of the products on sale, and the quick orders and gifts made of them. */
class ProductState {
    val ids = HashSet<Long>()
    val quickOrders = ArrayList<JsonObject>()
    val gifts = ArrayList<JsonObject>()
}
