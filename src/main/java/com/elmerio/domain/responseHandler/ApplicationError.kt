/*
 * An IOException holding an error type, optional status code, message and error data; its
 * exception message is the type followed by the message, or by nothing when the message is null.
 */
package com.elmerio.domain.responseHandler

import com.elmerio.models.ErrorData

import java.io.IOException

class ApplicationError(
    var errorMessage: String? = null,
    var errorData: ErrorData? = null,
    val errorCode: Int? = null,
    var errorType: ErrorType = ErrorType.UnexpectedErrorType
) : IOException("$errorType ${errorMessage ?: ""}")
