/*
 * Serializes any object to JSON text, using a new Gson instance on each call.
 */
package utils

import com.google.gson.Gson

object ModelFormatter {
    fun format(model: Any): String = Gson().toJson(model)
}
