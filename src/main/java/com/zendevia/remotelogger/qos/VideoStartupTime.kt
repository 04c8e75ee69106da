/*
 * Holds one QoS record of how many whole seconds video startup took, with the shared QosLog
 * fields.
 */
package com.zendevia.remotelogger.qos

import com.zendevia.remotelogger.Severity

data class VideoStartupTime(
    val startupSeconds: Int,
    override val elapsedTimeInMillis: Long,
    override val isActive: Boolean,
    override val liveStreamStatus: QosLivestreamStatus,
    override val liveStreamId: String,
    override val provider: String,
    override val liveStreamSdkVersion: String
) : QosLog {
    /**
     * Fixed in the body, outside equals() and copy(), so every record is INFO.
     */
    override val severity: Severity = Severity.INFO
    override val eventName: String = "livestream:player_startup_time"
}
