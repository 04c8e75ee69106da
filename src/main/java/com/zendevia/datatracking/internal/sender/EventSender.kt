package com.zendevia.datatracking.internal.sender

import com.zendevia.authentication.Authenticator
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.datatracking.internal.log.DataTrackingLogger
import com.zendevia.datatracking.internal.request.BaseNabooEventRequest
import com.zendevia.logger.LogTarget
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import com.zendevia.tracking.filter.TrackingFilter
import org.json.JSONObject

/**
 * EventSender class is responsible for sending tracking events.
 *
 * @property httpClient provides methods for sending HTTP requests.
 * @property logger tracks data log events using the [DataTrackingLogger].
 * @property authenticator provides access tokens.
 * @property trackingFilter filters out tracking events [TrackingFilter].
 */
internal class EventSender(
    private val httpClient: HttpClient,
    private val logger: DataTrackingLogger,
    private val authenticator: Authenticator,
    private val trackingFilter: TrackingFilter
) {
    /**
     * Sends tracking events by building HTTP requests for each event and executing them.
     * Skips each non-functional request that the tracking filter drops and sends the others.
     * Logs the result of each HTTP request.
     *
     * @param event the [TrackingEvent] whose requests are sent.
     */
    suspend fun sendEvents(event: TrackingEvent) {
        if (event.requests.isEmpty()) return

        val authToken = authenticator.getRefreshedToken()
        val headers = authToken.buildHeaders()

        val validEvents = event.requests.filter {
            it.url.isNotEmpty()
        }

        validEvents.forEach { request ->
            if (!request.isFunctional && trackingFilter.shouldDrop(request.eventName)) return@forEach
            val httpRequestBuilder = HttpRequest.Builder("")
            httpRequestBuilder.fullUrl(request.url)
            if (request is BaseNabooEventRequest) {
                httpRequestBuilder.method(HttpRequest.Method.POST)
                val body = JSONObject()
                request.parameters.forEach {
                    body.put(it.key, it.value)
                }
                val updatedHeaders = headers.toMutableMap()
                updatedHeaders["Content-Type"] = "application/json"
                httpRequestBuilder.headers(updatedHeaders)
                httpRequestBuilder.body(body.toString())
            } else {
                httpRequestBuilder.method(HttpRequest.Method.GET)
                httpRequestBuilder.headers(headers)
                val queryParameters = request.parameters.map { it.key to it.value.toString() }.toMap()
                httpRequestBuilder.queryParameters(queryParameters)
            }
            val httpRequest = httpRequestBuilder.build()
            val requestState = httpClient.execute(httpRequest)

            logger.d(LogTarget.REMOTE) {
                val responseLog = JSONObject()
                responseLog.put("TAG", "event_sender")
                when (requestState) {
                    is RequestState.Success -> {
                        responseLog.put("event_name", event::class.simpleName)
                        responseLog.put("is_success", true)
                        responseLog.put("response", requestState.value)
                        responseLog.put("web_address", request.url)
                        responseLog.put("video_id", event.playable?.id ?: "")
                        responseLog.put("video_caption", event.playable?.title ?: "")
                    }

                    is RequestState.Error -> {
                        responseLog.put("event_name", event::class.simpleName)
                        responseLog.put("is_success", false)
                        responseLog.put("response", requestState.message)
                        responseLog.put("web_address", request.url)
                        responseLog.put("video_id", event.playable?.id ?: "")
                        responseLog.put("video_caption", event.playable?.title ?: "")
                    }
                }
                responseLog.toString()
            }
        }
    }
}
