/*
 * Holds one QoS record of a websocket channel connecting, carrying the phoenixSdkVersion string
 * beside the shared QosLog fields.
 */
package com.zendevia.remotelogger.qos

import com.zendevia.remotelogger.Severity

data class WebSocketConnected(
    val phoenixSdkVersion: String,
    override val elapsedTimeInMillis: Long,
    override val isActive: Boolean,
    override val liveStreamStatus: QosLivestreamStatus,
    override val liveStreamId: String,
    override val provider: String,
    override val liveStreamSdkVersion: String
) : QosLog {
    override val severity: Severity = Severity.INFO
    /**
     * Declared in the body, so the event name is the same for every instance and takes no part in
     * equals().
     */
    override val eventName: String = "livestream:websocket_channel_connect"
}
