/*
 * Builds each request on the stored base URL and adds the stored token as the Authorization header
 * when there is one. It then runs the request synchronously and parses the body with Gson into the
 * given type.
 */
package com.elmerio.domain

import com.google.gson.Gson
import com.google.gson.JsonElement
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import preferences.ThemeHelper
import java.lang.reflect.Type

/** Blocking calls to the store API through the app's client; run them off the main thread. */
class StoreApi(private val client: OkHttpClient, private val settings: ThemeHelper) {
    val gson = Gson()

    fun <T> get(path: String, type: Type): T = call(Request.Builder().url(settings.baseUrl + path).build(), type)

    /**
     * A JsonElement body is sent as its own text; anything else, null included, is serialized by
     * Gson.
     */
    fun <T> send(method: String, path: String, body: Any?, type: Type): T = call(
        Request.Builder().url(settings.baseUrl + path)
            .method(method, (if (body is JsonElement) body.toString() else gson.toJson(body)).toRequestBody()).build(), type
    )

    private fun <T> call(request: Request, type: Type): T =
        client.newCall(settings.token?.let { request.newBuilder().header("Authorization", it).build() } ?: request).execute().use { gson.fromJson(it.body.charStream(), type) }
}
