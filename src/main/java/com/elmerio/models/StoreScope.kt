/*
 * A branch or city scope; Gson maps "branch" and "city" to Type, and value keeps the same string.
 */
package com.elmerio.models

import com.google.gson.annotations.SerializedName

data class StoreScope(val id: Long = 0, val type: Type? = null, val name: String? = null) {
    enum class Type(val value: String) {
        @SerializedName("branch") Branch("branch"),
        @SerializedName("city") City("city")
    }
}
