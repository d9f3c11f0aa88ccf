// Stand-in for the store's backend API, which can't be had here: a mockwebserver3 Dispatcher on loopback
// answering the endpoints the app calls from in-memory state.
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import java.net.InetAddress
import java.util.concurrent.TimeUnit

class StoreBackend : Dispatcher() {
    class Call(val request: RecordedRequest, val params: List<String>) {
        val json: JsonObject
            get() = request.body?.utf8()?.let { JsonParser.parseString(it) }?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        val token: String? get() = request.headers["Authorization"]
    }

    private class Route(val method: String, val pattern: List<String>, val handle: Call.() -> MockResponse)

    private val routes = ArrayList<Route>()
    private val server = MockWebServer()
    val gson = Gson()
    var maintenance = false
    val carts = HashMap<String, JsonObject>()
    val userCarts = HashMap<String, String>()
    val main = MainState()
    val auth = AuthState()
    val products = ProductState()
    val customer = CustomerState()
    val offers = JsonArray()
    val content = ContentState()
    val branches = BranchState()
    val categories = CategoryState()

    init {
        cartRoutes()
        mainRoutes()
        contentRoutes()
        cartImageRoutes()
        branchRoutes()
        authRoutes()
        productRoutes()
        customerRoutes()
        categoryRoutes()
    }

    fun route(method: String, path: String, handle: Call.() -> MockResponse) {
        routes += Route(method, path.split('/'), handle)
    }

    fun start(): StoreBackend = apply {
        server.dispatcher = this
        server.start(InetAddress.getLoopbackAddress(), 0)
    }

    val baseUrl: String get() = server.url("/api/").toString()
    fun takeRequest(): RecordedRequest = server.takeRequest(5, TimeUnit.SECONDS)!!
    override fun close() = server.close()

    fun ok(data: Any?) = respond(200, JsonObject().apply { add("data", gson.toJsonTree(data)) })
    fun error(code: Int, message: String, data: Any? = null) = respond(code, JsonObject().apply {
        add("error", JsonObject().apply { addProperty("message", message) })
        if (data != null) add("data", gson.toJsonTree(data))
    })
    fun respond(code: Int, body: JsonElement) = MockResponse.Builder().code(code).body(body.toString()).build()

    override fun dispatch(request: RecordedRequest): MockResponse {
        if (maintenance) return error(503, "Under maintenance")
        val path = request.url.pathSegments.drop(1)
        val matching = routes.filter { r -> r.pattern.size == path.size && r.pattern.indices.all { r.pattern[it].startsWith("{") || r.pattern[it] == path[it] } }
        val route = matching.firstOrNull { it.method == request.method }
            ?: return if (matching.isEmpty()) error(404, "Not found") else error(405, "Method not allowed")
        return route.handle(Call(request, route.pattern.indices.filter { route.pattern[it].startsWith("{") }.map { path[it] }))
    }
}
