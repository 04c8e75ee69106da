/*
 * Serializable replay URL with an optional skipsTo integer, which may be null.
 */
package com.zendevia.common.livestream

import java.io.Serializable

data class LivestreamReplay(
    val replayUrl: String,
    val skipsTo: Int?
): Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
