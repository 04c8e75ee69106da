/*
 * Builds authenticated GET requests for the remote logger and exposes a shared IO coroutine scope.
 * buildRequest joins the base URL and path, sets the query parameters, then suspends to get a
 * token from the Authenticator and turns it into headers. LogRequestSender forwards to the same
 * function and returns the file-level scope.
 */
package com.zendevia.remotelogger.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import com.zendevia.authentication.Authenticator
import com.zendevia.network.http.HttpRequest

import java.util.HashMap

/**
 * Coroutines launched by LogUploader run here on the IO dispatcher.
 */
internal val scope = CoroutineScope(Dispatchers.IO)

/**
 * Gives the pixel request helpers of this file to the QoS reporter.
 */
internal object LogRequestSender {
    val scope: CoroutineScope
        get() = com.zendevia.remotelogger.internal.scope

    suspend fun createRequest(
        authenticator: Authenticator,
        baseUrl: String,
        eventName: String,
        queryParameters: HashMap<String, String>
    ): HttpRequest = buildRequest(authenticator, baseUrl, eventName, queryParameters)
}

internal suspend fun buildRequest(
    authenticator: Authenticator,
    baseUrl: String,
    path: String,
    queryParameters: HashMap<String, String>
): HttpRequest {
    // No separator is added before "dx/", so the base URL needs its own trailing slash: "base/"
    // with path "p" gives "base/dx/p".
    val url = baseUrl + "dx/" + path
    val builder = HttpRequest.Builder("")
        .fullUrl(url)
        .queryParameters(queryParameters)
    // The token is fetched on every request, after the URL and parameters are set. A thrown
    // failure leaves this function without building a request.
    val token = authenticator.getRefreshedToken()
    return builder
        .headers(token.buildHeaders())
        .method(HttpRequest.Method.GET)
        .build()
}
