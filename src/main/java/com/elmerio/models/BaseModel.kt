package com.elmerio.models

open class BaseModel(val error: ErrorModel? = null, val message: String? = null) {
    /**
     * page defaults to 1, the first page.
     */
    class Pagination(val page: Int = 1)

    class ErrorModel(val message: String? = null, val fields: Map<String, List<String>>? = null) {
        // Field messages, one a line; the general message when there are none.
        val arrayErrorMessages: String?
            get() = fields?.values?.flatten()?.takeIf { it.isNotEmpty() }?.joinToString("\n") ?: message
    }
}
