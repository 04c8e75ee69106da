/*
 * Downloads tracking configuration over HTTP and wraps the outcome as a ConfigResult, which is
 * either Success with the response body or Failed with an exception. Both fetch methods first ask
 * the authenticator for a refreshed token. They send a GET only when that token state is valid,
 * and otherwise return Failed without making a request. Caching is disabled on every request, and
 * HTTP errors are logged and returned as Failed.
 */
package com.zendevia.datatracking.internal.config.remote

import com.zendevia.authentication.Authenticator
import com.zendevia.datatracking.internal.log.DataTrackingLogger
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState

internal class RemoteConfigFetcher(
    private val authenticator: Authenticator,
    private val httpClient: HttpClient,
    private val logger: DataTrackingLogger
) {
    suspend fun fetchConfigFile(config: ExternalEventConfig): ConfigResult {
        // An empty URL fails at once, before any token refresh or network call.
        return if (config.configFileUrl.isEmpty()) {
            return Failed(IllegalArgumentException("The config url is empty!"))
        } else {
            val tokenLatestState = authenticator.getRefreshedToken()
            if (tokenLatestState.isValid()) {
                // Headers here come from buildHeadersWithoutAuthorization, while fetchVideoPixels
                // uses buildHeaders.
                val headers = tokenLatestState.buildHeadersWithoutAuthorization()
                // The builder's path is empty because fullUrl supplies the complete address from
                // the config.
                val httpRequest = HttpRequest.Builder("")
                    .headers(headers)
                    .fullUrl(config.configFileUrl)
                    .useCache(false)
                    .method(HttpRequest.Method.GET)
                    .build()
                when (val requestState = httpClient.execute(httpRequest)) {
                    is RequestState.Error -> {
                        logger.e("Error: ${requestState.e}")
                        return Failed(requestState.e)
                    }
                    is RequestState.Success -> {
                        val responseBody = requestState.value
                        // The whole response body is logged at verbose level before it is
                        // returned.
                        logger.v("Success: $responseBody")
                        return Success(responseBody)
                    }
                }
            } else {
                logger.e("Error: File was not downloaded because of token")
                return Failed(IllegalStateException("File was not downloaded!"))
            }
        }
    }

    suspend fun fetchVideoPixels(config: InternalEventConfig): ConfigResult {
        val tokenLatestState = authenticator.getRefreshedToken()
        if (tokenLatestState.isValid()) {
            val headers = tokenLatestState.buildHeaders()
            // The path embeds the video id, so an id of "42" requests /api/videos/42/pixels with
            // the config's query parameters added.
            val httpRequest = HttpRequest.Builder("/api/videos/${config.id}/pixels")
                .headers(headers)
                .queryParameters(config.queryParameters)
                .method(HttpRequest.Method.GET)
                .useCache(false)
                .build()
            when (val requestState = httpClient.execute(httpRequest)) {
                is RequestState.Error -> {
                    logger.e("Error: ${requestState.e}")
                    return Failed(requestState.e)
                }
                is RequestState.Success -> {
                    val responseBody = requestState.value
                    logger.v("Success: $responseBody")
                    return Success(responseBody)
                }
            }
        } else {
            // An invalid token returns Failed here without logging, unlike the matching branch in
            // fetchConfigFile.
            return Failed(IllegalStateException("File was not downloaded!"))
        }
    }
}
