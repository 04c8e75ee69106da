/*
 * Fetches the environment settings over HTTP and maps the outcome to an EnvironmentFetchResult.
 * The outcome is a transport error, a blank body, a parse failure, or a parsed config plus the raw
 * body.
 */
package com.zendevia.environmentsettings.internal

import com.zendevia.authentication.Authenticator
import com.zendevia.environmentsettings.internal.log.EnvironmentSettingsLogger
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import org.json.JSONException

internal class RemoteEnvironmentDataSource(
    private val authenticator: Authenticator,
    private val httpClient: HttpClient,
    private val logger: EnvironmentSettingsLogger,
    private val environmentConfigDeserializer: EnvironmentConfigDeserializer,
) {
    /**
     * Builds a fresh GET on each call, so the headers come from a token the authenticator
     * refreshes at request time.
     */
    internal suspend fun buildEnvironmentSettingsRequest(): HttpRequest {
        return HttpRequest.Builder(endPoint = ENDPOINT)
            .headers(authenticator.getRefreshedToken().buildHeaders())
            .method(HttpRequest.Method.GET)
            .build()
    }

    internal suspend fun fetchEnvironmentSettings(): EnvironmentFetchResult {
        val request = buildEnvironmentSettingsRequest()
        return when (val result = httpClient.execute(httpRequest = request)) {
            is RequestState.Error -> {
                logger.w("Error fetching the environment settings")
                RemoteFetchError
            }

            is RequestState.Success -> {
                val rawResponse = result.value
                // A blank body is reported as invalid rather than parsed, which keeps it out of
                // the parse-error path and out of storage.
                if (rawResponse.isBlank()) {
                    logger.e("Invalid response error")
                    InvalidResponseResult
                } else {
                    try {
                        // The raw body is kept alongside the parsed config so the repository can
                        // persist exactly what the server sent.
                        Success(
                            environmentConfig = environmentConfigDeserializer.parseEnvironmentConfig(rawResponse),
                            originalResponse = rawResponse,
                        )
                    } catch (e: JSONException) {
                        // Only JSONException is mapped to ParseErrorResult; other exceptions
                        // thrown while parsing propagate to the caller.
                        logger.e(
                            message = "Error parsing the environment settings",
                            throwable = e,
                        )
                        ParseErrorResult
                    }
                }
            }
        }
    }

    companion object {
        private const val ENDPOINT = "/api/env_settings"
    }
}
