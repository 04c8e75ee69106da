/*
 * A read-only event description that a QosReporter sends; implementers supply every property
 * except category, which is derived from eventName.
 */
package com.zendevia.remotelogger.qos

import com.zendevia.remotelogger.Severity

/**
 * A quality-of-service measurement of a livestream, sent as one pixel event.
 */
interface QosLog {
    /**
     * With no colon, substringBefore returns the whole name, so category then equals eventName.
     */
    val eventName: String
    val severity: Severity
    val elapsedTimeInMillis: Long
    val isActive: Boolean
    val liveStreamStatus: QosLivestreamStatus
    val liveStreamId: String
    val provider: String
    val liveStreamSdkVersion: String

    /**
     * The namespace of [eventName], e.g. "livestream" for "livestream:websocket_channel_connect".
     */
    val category: String
        get() = eventName.substringBefore(':')
}
