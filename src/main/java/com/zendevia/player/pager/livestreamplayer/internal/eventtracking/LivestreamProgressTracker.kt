/*
 * Starts and stops progress-event tracking for a streamable.
 */
package com.zendevia.player.pager.livestreamplayer.internal.eventtracking

import com.zendevia.common.feed.Streamable

internal interface LivestreamProgressTracker {

    suspend fun startTracking(streamable: Streamable)

    fun stopTracking()
}
