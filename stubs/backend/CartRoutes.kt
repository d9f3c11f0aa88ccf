// Cart endpoints of the store backend stand-in.
package backend

internal fun StoreBackend.cartRoutes() {
    route("GET", "cart/{id}") { carts[params[0]]?.let { ok(it) } ?: error(404, "Cart not found") }
    route("POST", "cart/{id}/assign") {
        val user = token ?: return@route error(401, "Unauthenticated")
        val cart = carts[params[0]] ?: return@route error(404, "Cart not found")
        val owned = userCarts[user]
        if (owned != null && owned != params[0]) return@route error(303, "The user has a cart", mapOf("cart_id" to owned))
        userCarts[user] = params[0]
        ok(cart)
    }
}
