// The store backend stand-in's customer endpoints: a code for a new mobile or email, order ratings, back-in-stock requests.
package backend

import com.google.gson.JsonObject

internal fun StoreBackend.customerRoutes() {
    route("POST", "auth/request-verification") {
        val email = json["authType"]?.asString == "Email"
        val key = json[if (email) "email" else "mobile"]?.asString
        if (key.isNullOrEmpty()) return@route error(422, "The mobile or email is required")
        auth.send(key, if (email) "Email" else "SMS")
        ok(null)
    }
    route("POST", "orders/{id}/rating/{step}") {
        val steps = customer.ratings.getOrPut(params[0]) { JsonObject() }
        if (steps.has(params[1])) return@route error(422, "The ${params[1]} is already rated")
        steps.add(params[1], json)
        ok(steps)
    }
    route("POST", "products/{id}/notify-me") {
        val request = json.apply { addProperty("product_id", params[0].toLong()) }
        if (request in customer.notifyRequests) return@route error(422, "You will already be told")
        customer.notifyRequests += request
        ok(null)
    }
}

/** Each order's rated steps, and the back-in-stock requests. */
class CustomerState {
    val ratings = HashMap<String, JsonObject>()
    val notifyRequests = ArrayList<JsonObject>()
}
