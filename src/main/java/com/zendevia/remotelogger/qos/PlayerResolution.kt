/*
 * Holds one QoS record of the player's width, height and bitrate alongside the shared QosLog
 * fields.
 */
package com.zendevia.remotelogger.qos

import com.zendevia.remotelogger.Severity

data class PlayerResolution(
    val width: Int,
    val height: Int,
    val bitrate: Int,
    override val elapsedTimeInMillis: Long,
    override val isActive: Boolean,
    override val liveStreamStatus: QosLivestreamStatus,
    override val liveStreamId: String,
    override val provider: String,
    override val liveStreamSdkVersion: String
) : QosLog {
    /**
     * Declared in the body, so every instance is INFO and copy() cannot alter it.
     */
    override val severity: Severity = Severity.INFO
    override val eventName: String = "livestream:player_resolution"
}
