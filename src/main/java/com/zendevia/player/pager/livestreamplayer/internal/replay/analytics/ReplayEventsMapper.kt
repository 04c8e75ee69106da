/*
 * Converts a replay event into the livestream visitor tracking event, pairing the event's own
 * store id and currency with the caller's playable, play id and livestream payload.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.analytics

import com.zendevia.datatracking.TrackingEvent
import com.zendevia.player.common.Playable

internal object ReplayEventsMapper {
    fun ReplayEvent.toTrackingEvent(
        playable: Playable,
        playId: String,
        livestreamPayload: Map<String, Any>
    ): TrackingEvent.VisitorEvent.Livestream = when (this) {
        is ReplayEvent.ClickedHighlightedProduct -> TrackingEvent.VisitorEvent.Livestream.ClickedHighlightedProduct(
            playable,
            playId,
            livestreamPayload,
            storeId,
            currency
        )
    }
}
