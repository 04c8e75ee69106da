/*
 * Converts a LivestreamEvent into the matching livestream visitor tracking event. Each result gets
 * the play id, payload and playable, and a highlighted product click also carries its store id and
 * currency code.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live.analytics

import com.zendevia.datatracking.TrackingEvent
import com.zendevia.player.common.Playable

internal object LivestreamEventsMapper {
    /**
     * The extension below compiles to the same JVM signature (event, playId, payload, playable),
     * so this plain overload needs its own JVM name to avoid a clash.
     */
    @JvmName("toTrackingEventOf")
    fun toTrackingEvent(livestreamEvent: LivestreamEvent, playId: String, judoTrackingPayload: Map<String, Any>, playable: Playable) =
        livestreamEvent.toTrackingEvent(playId, judoTrackingPayload, playable)

    fun LivestreamEvent.toTrackingEvent(
        playId: String,
        livestreamPayload: Map<String, Any>,
        playable: Playable,
    ): TrackingEvent.VisitorEvent.Livestream {
        // The when is a returned expression with no else, so the compiler requires every
        // LivestreamEvent case to be handled; a new event type will not compile until it is mapped
        // here.
        return when (this) {
            LivestreamEvent.SendChat -> TrackingEvent.VisitorEvent.Livestream.SendChat(
                playable = playable,
                playId = playId,
                livestreamPayload = livestreamPayload
            )

            LivestreamEvent.SendHeart -> TrackingEvent.VisitorEvent.Livestream.SendHeart(
                playable = playable,
                playId = playId,
                livestreamPayload = livestreamPayload
            )

            LivestreamEvent.StartActiveWatch -> TrackingEvent.VisitorEvent.Livestream.StartActiveWatch(
                playable = playable,
                playId = playId,
                livestreamPayload = livestreamPayload
            )

            LivestreamEvent.CountDownImpression -> TrackingEvent.VisitorEvent.Livestream.CountDownImpression(
                playable = playable,
                playId = playId,
                livestreamPayload = livestreamPayload
            )

            // The event name ends in Clicked, but it maps to CountDownAddToCalendar.
            LivestreamEvent.CountDownAddToCalendarClicked -> TrackingEvent.VisitorEvent.Livestream.CountDownAddToCalendar(
                playable = playable,
                playId = playId,
                livestreamPayload = livestreamPayload
            )

            is LivestreamEvent.ClickedHighlightedProduct -> TrackingEvent.VisitorEvent.Livestream.ClickedHighlightedProduct(
                playable = playable,
                playId = playId,
                livestreamPayload = livestreamPayload,
                businessStoreId = businessStoreId,
                currencyCode = currencyCode
            )
        }
    }
}
