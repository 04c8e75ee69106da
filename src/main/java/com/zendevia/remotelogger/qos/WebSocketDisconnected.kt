/*
 * Records a livestream websocket channel disconnect as a QosLog event, carrying phoenixSdkVersion
 * and whether the user triggered it.
 */
package com.zendevia.remotelogger.qos

import com.zendevia.remotelogger.Severity

data class WebSocketDisconnected(
    val phoenixSdkVersion: String,
    val userTriggered: Boolean,
    override val elapsedTimeInMillis: Long,
    override val isActive: Boolean,
    override val liveStreamStatus: QosLivestreamStatus,
    override val liveStreamId: String,
    override val provider: String,
    override val liveStreamSdkVersion: String
) : QosLog {
    override val eventName = "livestream:websocket_channel_disconnect"

    /**
     * Computed on each read: a user-triggered disconnect logs as INFO, and any other disconnect
     * logs as CRITICAL.
     */
    override val severity: Severity
        get() = if (userTriggered) Severity.INFO else Severity.CRITICAL
}
