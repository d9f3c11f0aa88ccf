// Start-up endpoints of the store backend stand-in: session, ads, words, versions, loyalty, push registration.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal fun StoreBackend.mainRoutes() {
    route("GET", "session") { main.users[token ?: ""]?.let { ok(it) } ?: error(401, "Unauthenticated") }
    route("GET", "ads") { ok(main.ads) }
    route("GET", "language-words") {
        main.words[request.headers["Accept-Language"]]?.let { respond(200, it) } ?: error(404, "No words for this language")
    }
    route("GET", "app-versions") { ok(listOf(mapOf("minimum" to main.minimumVersion))) }
    route("GET", "loyalty/points") {
        if (main.users[token ?: ""] == null) error(401, "Unauthenticated") else ok(mapOf("points" to (main.loyaltyPoints[token ?: ""] ?: 0)))
    }
    route("GET", "loyalty/program") { ok(main.loyaltyProgram) }
    route("POST", "loyalty/prizes/{id}/redeem") {
        val user = token?.takeIf { main.users[it] != null } ?: return@route error(401, "Unauthenticated")
        val item = main.loyaltyProgram.getAsJsonArray("prizes")?.flatMap { it.asJsonObject.getAsJsonArray("items") ?: JsonArray() }
            ?.firstOrNull { it.asJsonObject["id"]?.asString == params[0] } ?: return@route error(404, "No such prize")
        val left = (main.loyaltyPoints[user] ?: 0) - (item.asJsonObject["costPoints"]?.asLong ?: 0)
        if (left < 0) return@route error(422, "Not enough points")
        main.loyaltyPoints[user] = left
        ok(mapOf("points" to left))
    }
    route("POST", "notifications/register") {
        if (main.users[token ?: ""] == null) return@route error(401, "Unauthenticated")
        main.pushRegistrations += token!!
        ok(null)
    }
}

/** The start-up state. */
class MainState {
    val users = HashMap<String, JsonObject>()
    val ads = JsonArray()
    val words = HashMap<String, JsonObject>()
    var minimumVersion = "5.0.0"
    val loyaltyPoints = HashMap<String, Long>()
    var loyaltyProgram = JsonObject()
    val pushRegistrations = ArrayList<String>()
}
