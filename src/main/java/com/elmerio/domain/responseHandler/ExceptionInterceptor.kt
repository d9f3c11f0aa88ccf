/*
 * An OkHttp interceptor that turns error responses into thrown ApplicationError exceptions and
 * returns every other response unchanged. Codes 300 to 499 map to a ClientSide entry or
 * UnexpectedResponseCode, and then getErrorData reads the body once to fill in a message and, in
 * some cases, extra error data. Codes from 500 up throw ServerSideError carrying the status
 * message. The response is closed before each throw.
 */
package com.elmerio.domain.responseHandler

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.elmerio.models.BaseModel
import com.elmerio.models.ErrorData

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ExceptionInterceptor : Interceptor {
    private fun getErrorData(response: Response, errorType: ErrorType, code: Int, request: Request): ApplicationError {
        // A 404 on a URL containing "assign" is reported as CartAssignIssue instead of NotFound,
        // but the errorData choice below still uses the passed type.
        val error = ApplicationError(null, null, code, if (request.url.toString().contains("assign") && code == 404) ErrorType.Network.ClientSide.CartAssignIssue else errorType)

        // The body is read into a string once because both parses below reuse it, and an OkHttp
        // body can only be consumed once.
        val bodyAsString = response.body.bytes().toString(Charsets.UTF_8)

        error.errorMessage = try {
            // A body that fails to parse, or has no error field, leaves the message null instead
            // of stopping the throw.
            Gson().fromJson(bodyAsString, BaseModel::class.java).error?.arrayErrorMessages
        } catch (e: Throwable) {
            null
        }

        error.errorData = try {
            when (errorType) {
                ErrorType.Network.ClientSide.Unauthorized -> ErrorData(isNotSigned = true)
                else -> {
                    // For a 303, the cart id comes from data.cart_id; a body without that path
                    // throws and is caught, leaving the data null.
                    if (response.code == 303)
                        Gson().fromJson(bodyAsString, JsonObject::class.java).getAsJsonObject("data").getAsJsonPrimitive("cart_id").asString
                        .run { ErrorData(cartId = this) }
                    else null
                }
            }
        } catch (e: Throwable) {
            null
        }

        return error
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response: Response = chain.proceed(request)
        val code = response.code
        val errorType :ErrorType

        // For example, 404 throws NotFound, 302 has no entry and throws UnexpectedResponseCode,
        // 503 throws ServerSideError, and 200 is returned.
        when (code) {
            in 300..499 -> {
                ErrorType.Network.ClientSide.fromStatusCode(code)
                    .apply {
                        errorType = when {
                            this != null -> {
                                this
                            }
                            else -> ErrorType.Network.UnexpectedResponseCode
                        }
                    }
                // Closing happens after getErrorData has read the body, since the caller never
                // receives this response.
                throw getErrorData(response, errorType,code, request).also { response.close() }
            }
            in ErrorType.Network.ServerSideError.codeRange -> throw ApplicationError(response.message, null, code, ErrorType.Network.ServerSideError).also { response.close() }
            else -> return response
        }
    }

}
