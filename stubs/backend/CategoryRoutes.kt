// Category endpoints of the store backend stand-in: the categories, and a category's products, twenty a page.
package backend

import com.google.gson.JsonArray

class CategoryState {
    val all = JsonArray()
    val products = HashMap<String, JsonArray>()
}

internal fun StoreBackend.categoryRoutes() {
    route("GET", "categories") { ok(categories.all) }
    route("GET", "categories/{id}/products") {
        val page = request.url.queryParameter("page")?.toIntOrNull() ?: 1
        ok((categories.products[params[0]] ?: JsonArray()).drop((page - 1) * 20).take(20))
    }
}
