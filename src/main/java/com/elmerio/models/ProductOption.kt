package com.elmerio.models

/** An option of a product; date options carry their bounds ("yyyy-MM-dd HH:mm:ss"). */
class ProductOption(
    val id: Long = 0, val name: String? = null, val type: String? = null,
    val fromDateTime: String? = null, val toDateTime: String? = null, val isBirthDate: Boolean? = null
)
