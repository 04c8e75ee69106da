/*
 * Runs an HttpRequest, either suspending or blocking, and returns a RequestState.
 */
package com.zendevia.network.http

interface HttpClient {
    suspend fun execute(httpRequest: HttpRequest): RequestState
    fun executeBlocking(httpRequest: HttpRequest): RequestState
}
