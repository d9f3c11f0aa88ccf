// Cart image endpoint of the store backend stand-in: an image uploaded for a product of the requester's cart.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal fun StoreBackend.cartImageRoutes() {
    route("POST", "cart/items/{id}/images") {
        val item = currentCart(token)!!.getAsJsonArray("items").map { it.asJsonObject }.first { it.get("id")?.asString == params[0] }
        val body = json
        val images = item.getAsJsonArray("images") ?: JsonArray().also { item.add("images", it) }
        images.add(JsonObject().apply { addProperty("name", body.get("name").asString) })
        ok(item)
    }
}
