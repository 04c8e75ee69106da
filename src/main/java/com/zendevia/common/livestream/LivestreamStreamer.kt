/*
 * Holds a streamer's numeric user ID and username as a value object.
 */
package com.zendevia.common.livestream

data class LivestreamStreamer (
    val uid: Int,
    val username: String
)
