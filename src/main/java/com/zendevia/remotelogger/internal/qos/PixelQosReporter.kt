/*
 * Sends quality-of-service log events as pixel HTTP requests without blocking the caller. report
 * launches a coroutine on LogRequestSender's shared scope, skips events the TrackingFilter drops,
 * then builds a JSONObject of fields common to every QosLog plus fields chosen by the log's
 * concrete type. QueryParameterGenerator turns that object into query parameters,
 * LogRequestSender.createRequest combines them with the authenticator, base URL and event name,
 * and send executes the request. The outcome is only written to the logger and nothing is
 * returned.
 */
package com.zendevia.remotelogger.internal.qos

import com.zendevia.authentication.Authenticator
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import com.zendevia.remotelogger.internal.LogRequestSender
import com.zendevia.remotelogger.internal.QueryParameterGenerator
import com.zendevia.remotelogger.internal.qos.log.QosLogEventBuilder
import com.zendevia.remotelogger.qos.LivestreamPlayerError
import com.zendevia.remotelogger.qos.PlayerBufferRatio
import com.zendevia.remotelogger.qos.PlayerResolution
import com.zendevia.remotelogger.qos.QosLog
import com.zendevia.remotelogger.qos.QosReporter
import com.zendevia.remotelogger.qos.VideoStartupTime
import com.zendevia.remotelogger.qos.WebSocketConnected
import com.zendevia.remotelogger.qos.WebSocketDisconnected
import com.zendevia.tracking.filter.TrackingFilter
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class PixelQosReporter(
    private val trackingFilter: TrackingFilter,
    private val queryParametersGenerator: QueryParameterGenerator,
    private val pixelBaseUrl: String,
    private val authenticator: Authenticator,
    private val httpClient: HttpClient,
    private val logger: QosLogEventBuilder
) : QosReporter {

    /**
     * Executes the request and logs either the error message or the success value together with
     * the request's final URL; an Error state is only logged, not thrown.
     */
    suspend fun send(request: HttpRequest) {
        when (val state = httpClient.execute(request)) {
            is RequestState.Error -> {
                logger.d("${"QOS reporter error ->"} ${state.message} ${request.getFinalUrl("")}")
            }

            is RequestState.Success -> {
                logger.d("${"QOS reporter successful ->"} ${state.value} ${request.getFinalUrl("")}")
            }
        }
    }

    /**
     * Returns as soon as the coroutine is launched, so callers never wait on filtering,
     * serialization or the network.
     */
    override fun report(qosLog: QosLog) {
        LogRequestSender.scope.launch {
            // The filter is checked by event name before any JSON is built, so a dropped event
            // costs no request.
            if (trackingFilter.shouldDrop(qosLog.eventName)) return@launch

            // These keys are written for every QosLog; severity is stored as its value and
            // liveStreamStatus by its enum name.
            val additionalParam = JSONObject()
            additionalParam.put("severity", qosLog.severity.value)
            additionalParam.put("elapsed_time", qosLog.elapsedTimeInMillis)
            additionalParam.put("is_active", qosLog.isActive)
            additionalParam.put("live_stream_status", qosLog.liveStreamStatus.name)
            additionalParam.put("_live_stream_id", qosLog.liveStreamId)
            additionalParam.put("provider", qosLog.provider)
            additionalParam.put("live_stream_sdk_version", qosLog.liveStreamSdkVersion)
            additionalParam.put("category", qosLog.category)

            // Adds type-specific keys; for example a PlayerResolution adds video_width,
            // video_height and bitrate, while types not matched here send only the common keys.
            when (qosLog) {
                is LivestreamPlayerError -> {
                    additionalParam.put("error_code", qosLog.errorCode)
                    additionalParam.put("error_message", qosLog.errorMessage)
                }

                is PlayerBufferRatio -> {
                    additionalParam.put("time_spent_buffering", qosLog.totalTimeSpentBuffering)
                }

                is PlayerResolution -> {
                    additionalParam.put("video_width", qosLog.width)
                    additionalParam.put("video_height", qosLog.height)
                    additionalParam.put("bitrate", qosLog.bitrate)
                }

                is VideoStartupTime -> {
                    additionalParam.put("startup_seconds", qosLog.startupSeconds)
                }

                is WebSocketConnected -> {
                    // Both WebSocket events report phoenix_sdk_version; a disconnect also reports
                    // whether the user triggered it.
                    additionalParam.put("phoenix_sdk_version", qosLog.phoenixSdkVersion)
                }

                is WebSocketDisconnected -> {
                    additionalParam.put("phoenix_sdk_version", qosLog.phoenixSdkVersion)
                    additionalParam.put("user_triggered", qosLog.userTriggered)
                }

                else -> {
                    // No additional parameters are needed for this QosLog type
                }
            }

            val queryParameters = queryParametersGenerator.buildEventParameters(additionalParam)
            val request = LogRequestSender.createRequest(
                authenticator = authenticator,
                baseUrl = pixelBaseUrl,
                eventName = qosLog.eventName,
                queryParameters = queryParameters
            )
            // send suspends this coroutine until the HTTP call completes.
            send(request)
        }
    }
}
