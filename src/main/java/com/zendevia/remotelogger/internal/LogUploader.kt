/*
 * Turns log calls aimed at the remote target into diagnostics pixel requests. The filter admits
 * only LogTarget.REMOTE. appendLog maps the level to a severity on the calling thread, then
 * launches on the shared scope. That coroutine checks the tracking filter, builds event
 * properties, asks QueryParameterGenerator for parameters, builds the request and sends it,
 * logging the result through LogEventBuilder. appendLog returns before anything is sent, so
 * uploads from separate calls have no guaranteed order.
 */
package com.zendevia.remotelogger.internal

import kotlinx.coroutines.launch

import com.zendevia.authentication.Authenticator
import com.zendevia.logger.LogAppender
import com.zendevia.logger.LogFilter
import com.zendevia.logger.LogLevel
import com.zendevia.logger.LogTarget
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import com.zendevia.remotelogger.Severity
import com.zendevia.remotelogger.internal.log.LogEventBuilder
import com.zendevia.tracking.filter.TrackingFilter

import org.json.JSONException
import org.json.JSONObject

/**
 * class [LogUploader] upload the logs to the specific endpoint
 */
internal class LogUploader(
    private val trackingFilter: TrackingFilter,
    private val queryParametersGenerator: QueryParameterGenerator,
    private val pixelBaseUrl: String,
    private val authenticator: Authenticator,
    private val httpClient: HttpClient,
    private val logger: LogEventBuilder
) : LogAppender {

    override val filter = LogFilter { target, _, _, _ ->
        target == LogTarget.REMOTE
    }

    override fun appendLog(
        level: LogLevel,
        tag: String,
        message: String,
        throwable: Throwable?
    ) {

        // Six levels fold into three severities: verbose, debug and info all become INFO.
        val severity = when (level) {
            LogLevel.VERBOSE, LogLevel.DEBUG, LogLevel.INFO -> Severity.INFO
            LogLevel.WARN -> Severity.WARNING
            LogLevel.ERROR, LogLevel.ASSERT -> Severity.CRITICAL
        }

        scope.launch {

            // The check runs inside the coroutine, so it reads the filter's state when the upload
            // runs, not when the log call was made.
            if (trackingFilter.shouldDrop("diagnostics")) {
                return@launch
            }

            val eventProperties = JSONObject()
            eventProperties.put("severity", severity.value)

            // A message that parses as a JSON object is nested as an object, so {"a":1} stays
            // structured. Plain text such as "disk full" fails to parse and is stored as a string.
            val messageJson = try {
                JSONObject(message)
            } catch (e: JSONException) {
                null
            }
            eventProperties.put("message", messageJson ?: message)

            val queryParameters =
                queryParametersGenerator.buildEventParameters(eventProperties)

            val request = buildRequest(
                authenticator,
                pixelBaseUrl,
                "diagnostics:android_embed_sdk",
                queryParameters
            )

            sendRequest(request)
        }
    }


    /**
     * Only Error and Success produce debug output. Any other RequestState is ignored.
     */
    private suspend fun sendRequest(request: HttpRequest) {
        val result = httpClient.execute(request)
        if (result is RequestState.Error) {
            logger.d { "Remote logger error -> ${result.message} ${request.getFinalUrl("")}" }
        } else if (result is RequestState.Success) {
            logger.d { "Remote logger successful -> ${result.value} ${request.getFinalUrl("")}" }
        }
    }
}
