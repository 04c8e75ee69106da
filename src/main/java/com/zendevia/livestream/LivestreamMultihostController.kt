/*
 * Publishes a live transcription string and takes the current set of active streamers for a
 * multi-host livestream.
 */
package com.zendevia.livestream

import com.zendevia.common.livestream.LivestreamStreamer
import kotlinx.coroutines.flow.StateFlow

interface LivestreamMultihostController {
    val transcriptionStringState: StateFlow<String>

    fun updateActiveStreamers(activeStreamers: Set<LivestreamStreamer>)
}
