/*
 * Holds immutable data records for livestream measurements, each with a livestream id, elapsed
 * milliseconds and a provider, plus fields for one kind of measurement. Because the interface is
 * sealed, a when over its four subtypes can be exhaustive without an else branch.
 */
package com.zendevia.livestream.tracking

internal sealed interface LivestreamTrackingValues {
    val livestreamId: String
    val elapsedTimeInMillis: Long
    val provider: String

    data class ErrorValues(
        val errorCode: Int,
        val errorMessage: String,
        override val livestreamId: String,
        override val elapsedTimeInMillis: Long,
        override val provider: String,
    ) : LivestreamTrackingValues

    data class StartupTimeValues(
        val startupSeconds: Int,
        override val livestreamId: String,
        override val elapsedTimeInMillis: Long,
        override val provider: String,
    ) : LivestreamTrackingValues

    /**
     * Width, height and bitrate are plain Ints with no range checks, so zero or negative values
     * pass through unchanged.
     */
    data class ResolutionValues(
        val width: Int,
        val height: Int,
        val bitrate: Int,
        override val livestreamId: String,
        override val elapsedTimeInMillis: Long,
        override val provider: String
    ) : LivestreamTrackingValues

    data class BufferRatioValues(
        val totalTimeSpentBuffering: Long,
        override val livestreamId: String,
        override val elapsedTimeInMillis: Long,
        override val provider: String
    ) : LivestreamTrackingValues
}
