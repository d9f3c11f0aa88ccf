/*
 * A closed set of error kinds: generic fallbacks, a server-error marker with its status range, an
 * unexpected-response marker, and an enum of client-side cases. The enum pairs HTTP status codes
 * with names and also lists connection and app-specific cases that have no code. Status lookups go
 * through a map that ClientSideMapFactory builds once, on first use.
 */
package com.elmerio.domain.responseHandler

sealed interface ErrorType {
    object UnexpectedErrorType : ErrorType {
        override fun toString(): String = "UnexpectedErrorType"
    }

    object ThrowableIsNotApplicationError : ErrorType {
        override fun toString(): String = "ThrowableIsNotApplicationError"
    }

    object JsonMappingException : ErrorType {
        override fun toString(): String = "JsonMappingException"
    }

    sealed class Network : ErrorType {

        object ServerSideError : Network() {
            // Status codes treated as server errors by [ExceptionInterceptor.intercept].
            val codeRange = 500..Int.MAX_VALUE

            override fun toString(): String = "ServerSideError"
        }

        object UnexpectedResponseCode : Network() {
            override fun toString(): String = "UnexpectedResponseCode"
        }

        enum class ClientSide(val code: Int? = null) : ErrorType {

            Unauthorized(401),
            FORBIDDEN(403),
            NotFound(404),
            BadRequest(422),
            IncorrectData(400),
            TooManyRequests(429),
            NotExists(410),
            SeeOther(303),
            ExpectationFailed(417),

            //Connection issues
            NoInternetConnection,
            SocketTimeout,
            ConnectException,
            NoRouteToHostException,

            //Project specific
            LoginWithCorrectAccount,
            CartAssignIssue;

            /**
             * Entries without a code render with the text "null" in front, for example "null
             * SocketTimeout".
             */
            override fun toString(): String {
                return "$code $name"
            }

            companion object {
                /**
                 * Built on first access, after all enum entries exist, so the factory can read the
                 * full entries list.
                 */
                private val map: Map<Int?, ClientSide> by lazy(ClientSideMapFactory)
                /**
                 * Returns null for any status not listed, for example 418 or 500.
                 */
                fun fromStatusCode(source: Int) = map[source]
                /**
                 * Lets callers write a check such as 404 in ClientSide.
                 */
                operator fun contains(code: Int) = map.containsKey(code)
            }
        }
    }
}
