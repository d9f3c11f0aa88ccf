/*
 * A not-signed flag, false by default, and an optional cart id.
 */
package com.elmerio.models

data class ErrorData(val isNotSigned: Boolean = false, val cartId: String? = null)
