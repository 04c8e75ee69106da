/*
 * Has no debug or info level; warnings and errors take an optional throwable.
 */
package com.zendevia.network.http

/** Log output of the HTTP client. */
interface HttpClientLogger {
    fun v(message: String)
    fun w(message: String, throwable: Throwable? = null)
    fun e(message: String, throwable: Throwable? = null)
}
