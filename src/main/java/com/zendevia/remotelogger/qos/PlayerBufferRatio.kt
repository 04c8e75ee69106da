/*
 * Reports time spent buffering as a critical QosLog; PixelQosReporter sends
 * totalTimeSpentBuffering under time_spent_buffering alongside the common fields every QosLog
 * carries.
 */
package com.zendevia.remotelogger.qos

import com.zendevia.remotelogger.Severity

data class PlayerBufferRatio(
    val totalTimeSpentBuffering: Long,
    override val elapsedTimeInMillis: Long,
    override val isActive: Boolean,
    override val liveStreamStatus: QosLivestreamStatus,
    override val liveStreamId: String,
    override val provider: String,
    override val liveStreamSdkVersion: String
) : QosLog {
    override val eventName: String = "livestream:player_buffering_ratio"
    override val severity: Severity = Severity.CRITICAL
}
