/*
 * Sealed result of one request, with four cases: Loading, Success, Error and Failed. The base
 * class supplies defaults, null data and code 0, which Success and Error override. errorMessage
 * picks a text by case. Error overrides message with its own value, while for the other cases
 * message falls back to errorMessage, which gives a Failed case its exception's message.
 */
package com.samsung.shop.utilities

/**
 * The state of one request as the screens observe it: loading, a result, a server error (its
 * status code, message and any body), or a failure that ended the call (the exception).
 */
sealed class ApiResult<out T> {
    /** The data a Success (or an Error with a body) carries; null for the others. */
    open val data: T? get() = null

    /** Why the request failed: an Error's message or the failed call's exception message; null otherwise. */
    val errorMessage: String?
        get() = when (this) {
            is Error -> message
            is Failed -> e?.message
            else -> null
        }

    /** An Error's status code and message; 0 and the error message (null) for the others. */
    open val code: Int
        get() = 0

    open val message: String?
        get() = errorMessage

    /** An Error's status code; 0 for the others. */
    val errorCode: Int
        get() = (this as? Error)?.code ?: 0

    class Loading<out T> : ApiResult<T>()

    class Success<out T>(override val data: T?) : ApiResult<T>()

    class Error<out T>(override val code: Int, override val message: String?, override val data: T? = null) : ApiResult<T>()

    class Failed<out T>(val e: Throwable?) : ApiResult<T>()
}
