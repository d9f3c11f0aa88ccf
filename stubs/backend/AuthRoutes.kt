// Sign-in endpoints of the store backend stand-in: send a code to a mobile or email, resend it, register, verify it.
package backend

import com.google.gson.JsonObject
import java.util.UUID

internal fun StoreBackend.authRoutes() {
    route("POST", "auth/login") {
        auth.send(authKey(), if (json["authType"]?.asString == "Email") "Email" else "SMS")
        ok(null)
    }
    route("POST", "auth/resend") {
        auth.send(authKey(), json["type"].asString)
        ok(null)
    }
    route("POST", "auth/register") {
        auth.registrations[authKey()] = json
        auth.send(authKey(), "SMS")
        ok(null)
    }
    route("POST", "auth/verify") {
        val key = authKey()
        if (auth.codes[key] == null || auth.codes[key] != json["code"]?.asString) return@route error(422, "The code is wrong")
        auth.codes.remove(key)
        // A signed-in account's new mobile or email: the account moves to it
        val moved = auth.tokens.entries.firstOrNull { it.value == token && it.key != key }?.key?.let { old ->
            auth.users[key] = auth.users.remove(old)!!.apply { addProperty(if (json["authType"]?.asString == "Email") "email" else "mobile", key) }
            auth.tokens[key] = auth.tokens.remove(old)!!
        }
        val user = auth.users.getOrPut(key) { JsonObject().apply { addProperty("id", auth.users.size + 1) } }
        if (json["is_registration"]?.asBoolean == true) auth.registrations.remove(key)?.entrySet()?.forEach { (k, v) -> user.add(k, v) }
        val token = auth.tokens.getOrPut(key) { UUID.randomUUID().toString() }
        main.users[token] = user
        respond(200, gson.toJsonTree(mapOf("data" to mapOf("token" to token, "user" to user), "message" to moved?.let { "Updated" })))
    }
}

private fun StoreBackend.Call.authKey() = json[if (json["authType"]?.asString == "Email") "email" else "mobile"]?.asString ?: ""

/** The accounts by mobile or email, each one's token, the code last sent to each and how it was sent, the details of each registering one. */
class AuthState {
    val users = HashMap<String, JsonObject>()
    val tokens = HashMap<String, String>()
    val codes = HashMap<String, String>()
    val sentBy = HashMap<String, String>()
    val registrations = HashMap<String, JsonObject>()

    fun send(key: String, type: String) {
        codes[key] = (1000..9999).random().toString()
        sentBy[key] = type
    }
}
