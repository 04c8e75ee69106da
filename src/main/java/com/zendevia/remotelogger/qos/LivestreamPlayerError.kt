/*
 * Describes a livestream player failure as a QosLog with a fixed event name and critical severity;
 * PixelQosReporter sends errorCode and errorMessage as error_code and error_message.
 */
package com.zendevia.remotelogger.qos

import com.zendevia.remotelogger.Severity

data class LivestreamPlayerError(
    val errorCode: Int,
    val errorMessage: String,
    override val elapsedTimeInMillis: Long,
    override val isActive: Boolean,
    override val liveStreamStatus: QosLivestreamStatus,
    override val liveStreamId: String,
    override val provider: String,
    override val liveStreamSdkVersion: String
) : QosLog {
    override val eventName: String = "livestream:player_error"
    override val severity: Severity = Severity.CRITICAL
}
