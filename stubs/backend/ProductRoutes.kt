// Product page endpoints of the store backend stand-in: quick orders and gifts of the products on sale.
package backend

import com.google.gson.JsonObject

internal fun StoreBackend.productRoutes() {
    route("POST", "products/{id}/quick-order") {
        products.quickOrders += json.apply { addProperty("product_id", params[0].toLong()) }
        ok(mapOf("order_id" to products.quickOrders.size))
    }
    route("POST", "products/{id}/gift") {
        products.gifts += json
        ok(mapOf("gift_id" to products.gifts.size))
    }
}

/** The quick orders and gifts made of the products. */
class ProductState {
    val quickOrders = ArrayList<JsonObject>()
    val gifts = ArrayList<JsonObject>()
}
