/*
 * A price-quote answer: a message and an optional payment URL, Serializable.
 */
package com.elmerio.models

import java.io.Serializable

data class RequestPriceQuote(val message: String? = null, val paymentUrl: String? = null) : Serializable
