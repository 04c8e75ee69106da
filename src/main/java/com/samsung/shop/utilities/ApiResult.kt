package com.samsung.shop.utilities

/**
 * The state of one request as the screens observe it: loading, a result, a server error (its
 * status code, message and any body), or a failure that ended the call (the exception).
 */
sealed class ApiResult<out T> {
    class Loading<out T> : ApiResult<T>()

    class Success<out T>(val data: T?) : ApiResult<T>()

    class Error<out T>(val code: Int, val message: String?, val data: T? = null) : ApiResult<T>()

    class Failed<out T>(val e: Throwable?) : ApiResult<T>()
}
