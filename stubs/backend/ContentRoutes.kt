// Product, wish list, schema, blog and app preview endpoints of the store backend stand-in.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal fun StoreBackend.contentRoutes() {
    fun StoreBackend.Call.wishList() = token?.takeIf { main.users[it] != null }?.let { content.wishLists.getOrPut(it) { ArrayList() } }
    fun StoreBackend.Call.wishListAnswer() = wishList()?.let { ids -> ok(ids.mapNotNull { content.products[it] }) } ?: error(401, "Unauthenticated")
    route("GET", "wishlist") { wishListAnswer() }
    route("DELETE", "wishlist/{id}") { wishList()?.remove(params[0]); wishListAnswer() }
    route("POST", "wishlist/{id}/cart") {
        if (wishList() == null) return@route error(401, "Unauthenticated")
        val product = content.products[params[0]]!!
        val cart = currentCart(token) ?: JsonObject().also { putCart(token, "cart-${token ?: "guest"}", it) }
        val items = cart.getAsJsonArray("items") ?: JsonArray().also { cart.add("items", it) }
        items.add(JsonObject().apply { add("id", product["id"]); add("name", product["name"]); addProperty("quantity", 1) })
        ok(cart)
    }
    route("GET", "products") {
        val search = request.url.queryParameter("search")
        val page = request.url.queryParameter("page")?.toIntOrNull() ?: 1
        ok(content.products.values.filter { search == null || it["name"].asString.contains(search, true) }.drop((page - 1) * 20).take(20))
    }
    route("GET", "products/{id}") {
        val product = (content.products[params[0]] ?: content.products.values.firstOrNull { it["slug"]?.asString == params[0] })?.deepCopy()
            ?: return@route error(404, "Product not found")
        if (request.url.queryParameter("full") != "true") product.remove("tags")
        ok(product)
    }
    route("GET", "schema") { ok(content.schema) }
    route("GET", "blogs/{id}") { content.articles.firstOrNull { it["id"].asString == params[0] }?.let { ok(it) } ?: error(404, "Article not found") }
    route("GET", "blogs/tags/{tag}") { ok(content.articles.filter { it["tags"]?.asJsonArray?.any { t -> t.asString == params[0] } == true }) }
    route("GET", "app-preview") { ok(content.previewLink) }
}

/** Products by id (or their "slug"), wish lists (product ids) by user token, the schema, blog articles and the preview link and category. */
class ContentState {
    val products = LinkedHashMap<String, JsonObject>()
    val wishLists = HashMap<String, ArrayList<String>>()
    var schema: JsonObject? = null
    val articles = ArrayList<JsonObject>()
    var previewLink: String? = null
}
