// Cart endpoints of the store backend stand-in: the requester's cart and changes, offers, price quotes, cart assignment.
package backend

import com.google.gson.JsonObject

internal fun StoreBackend.cartRoutes() {
    route("GET", "cart") { ok(currentCart(token) ?: JsonObject()) }
    route("GET", "cart/{id}") { carts[params[0]]?.let { ok(it) } ?: error(404, "Cart not found") }
    route("POST", "cart/{id}/assign") {
        val user = token ?: return@route error(401, "Unauthenticated")
        val cart = carts[params[0]] ?: return@route error(404, "Cart not found")
        val owned = userCarts[user]
        if (owned != null && owned != params[0]) return@route error(303, "The user has a cart", mapOf("cart_id" to owned))
        userCarts[user] = params[0]
        ok(cart)
    }
    route("GET", "offers") { ok(offers) }
    route("POST", "cart/price-quote/confirm") { ok(currentCart(token)?.remove("priceQuote")) }
    route("POST", "cart/price-quote") {
        val name = content.products[json["product_id"].asString]!!["name"].asString
        ok(currentCart(token)!!.apply { add("priceQuote", JsonObject().apply { addProperty("message", "Special price: $name") }) })
    }
    route("DELETE", "cart/items/{id}") { ok(currentCart(token)!!.apply { getAsJsonArray("items").asList().removeAll { it.asJsonObject["id"].asString == params[0] } }) }
    route("POST", "cart/coupon") { ok(currentCart(token)!!.apply { add("coupon", json) }) }
}

/** The cart of a signed-in user, or the guest cart. */
fun StoreBackend.currentCart(token: String?): JsonObject? = carts[userCarts[token ?: "guest"]]

/** Makes [cart] the current cart of the user with [token] (the guest without one). */
fun StoreBackend.putCart(token: String?, id: String, cart: JsonObject) {
    carts[id] = cart
    userCarts[token ?: "guest"] = id
}
