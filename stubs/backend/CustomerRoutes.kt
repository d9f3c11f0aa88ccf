// The store backend stand-in's customer endpoints: a code for a new mobile or email, the profile and wallet, orders and
// their ratings, back-in-stock requests.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal fun StoreBackend.customerRoutes() {
    fun StoreBackend.Call.account() = auth.tokens.entries.firstOrNull { it.value == token }?.key
    route("PUT", "profile") {
        account()?.let { key -> ok(auth.users.getValue(key).apply { json.entrySet().forEach { (k, v) -> add(k, v) } }) } ?: error(401, "Unauthenticated")
    }
    route("DELETE", "profile") { account()?.let { auth.users.remove(it); auth.tokens.remove(it); main.users.remove(token); ok(null) } ?: error(401, "Unauthenticated") }
    route("GET", "wallet") { account()?.let { ok(auth.users[it]?.get("wallet") ?: JsonArray()) } ?: error(401, "Unauthenticated") }
    route("POST", "auth/request-verification") {
        val email = json["authType"]?.asString == "Email"
        auth.send(json[if (email) "email" else "mobile"].asString, if (email) "Email" else "SMS")
        ok(null)
    }
    route("POST", "orders/{id}/rating/{step}") {
        val steps = customer.ratings.getOrPut(params[0]) { JsonObject() }
        steps.add(params[1], json)
        ok(steps)
    }
    fun StoreBackend.Call.order(orders: List<JsonObject>?) = orders?.firstOrNull { it["id"].asString == params[0] }
    route("GET", "orders") { ok(customer.orders[token ?: ""].orEmpty()) }
    route("POST", "orders/{id}/cancel") {
        val order = order(customer.orders[token ?: ""]) ?: return@route error(404, "Order not found")
        order.addProperty("status", "cancelled")
        ok(order)
    }
    // A rating link may come without sign-in: its order is found among everyone's.
    route("GET", "orders/{id}/products") { ok(order(customer.orders.values.flatten())?.get("products") ?: JsonArray()) }
    route("POST", "products/{id}/notify-me") {
        customer.notifyRequests += json.apply { addProperty("product_id", params[0].toLong()) }
        val name = content.products[params[0]]?.get("name")?.asString ?: "the product"
        respond(200, JsonObject().apply { addProperty("message", "We will tell you when $name is back") })
    }
}

/** Each order's rated steps, the back-in-stock requests and each user's orders by token. */
class CustomerState {
    val ratings = HashMap<String, JsonObject>()
    val notifyRequests = ArrayList<JsonObject>()
    val orders = HashMap<String, ArrayList<JsonObject>>()
}
