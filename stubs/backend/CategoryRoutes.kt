// Category endpoints of the store backend stand-in: categories, products by list path ("categories/5", "brands/7"), sort options, scopes.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class CategoryState {
    val all = ArrayList<JsonObject>()
    val products = HashMap<String, JsonArray>()
    val sorts = JsonArray()
    val scopes = JsonArray()
}

internal fun StoreBackend.categoryRoutes() {
    fun children(parent: String?): List<JsonObject> = categories.all.filter { it["parent"]?.asString == parent }
        .map { it.deepCopy().apply { add("items", gson.toJsonTree(children(it["id"].asString))) } }
    route("GET", "categories") { ok(children(request.url.queryParameter("parent"))) }
    route("GET", "categories/{id}") { categories.all.firstOrNull { it["id"].asString == params[0] }?.let { ok(it) } ?: error(404, "Category not found") }
    route("GET", "{list}/{key}/products") {
        val page = request.url.queryParameter("page")?.toIntOrNull() ?: 1
        val sort = request.url.queryParameter("sort").orEmpty()
        val wished = token?.let { content.wishLists[it] }.orEmpty()
        val list = (categories.products[params.joinToString("/")] ?: JsonArray())
            .map<JsonElement, JsonElement> { if (it.isJsonObject) it.asJsonObject.deepCopy().apply { addProperty("isFavorite", this["id"].asString in wished) } else it }
        val sorted = if (sort.isEmpty()) list else list.sortedBy { it.asJsonObject[sort.removePrefix("-")]?.asDouble }.let { if (sort.startsWith("-")) it.reversed() else it }
        ok(sorted.drop((page - 1) * 20).take(20))
    }
    route("GET", "sort-options") { ok(categories.sorts) }
    route("GET", "scopes") { ok(categories.scopes) }
}
