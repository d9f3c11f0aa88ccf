// The store backend stand-in's seed loader: fills its in-memory state from a JSON data file (stubs/backend/seed.json).
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** Merges [json] into the state: each key names a property of the backend, or of the state object one level up. */
fun StoreBackend.seed(json: String): StoreBackend = apply { merge(this, JsonParser.parseString(json).asJsonObject) }

@Suppress("UNCHECKED_CAST")
private fun StoreBackend.merge(target: Any, data: JsonObject): Unit = data.entrySet().forEach { (key, value) ->
    val field = target.javaClass.getDeclaredField(key).apply { isAccessible = true }
    when (val old = field.get(target)) {
        is MutableMap<*, *> -> (old as MutableMap<Any?, Any?>).putAll(gson.fromJson<Map<*, *>>(value, field.genericType))
        is MutableCollection<*> -> (old as MutableCollection<Any?>).addAll(gson.fromJson<Collection<*>>(value, field.genericType))
        is JsonArray -> old.addAll(value.asJsonArray)
        else -> if (field.type.name.startsWith("backend.")) merge(old, value.asJsonObject) else field.set(target, gson.fromJson(value, field.genericType))
    }
}
