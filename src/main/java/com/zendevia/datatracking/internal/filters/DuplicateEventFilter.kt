/*
 * Reports whether an event is a repeat of one already seen, returning true only for a duplicate of
 * one of the listed event types. Every other type always returns false. It keys memory in the
 * shared data store by playable id plus play id together with the event name. The first sighting
 * is recorded and returns false, so later identical events return true.
 */
package com.zendevia.datatracking.internal.filters

import com.zendevia.datatracking.TrackingEvent

/**
 * [DuplicateEventFilter] The purpose of this event filter is removing the duplicate events which
 * are listed below.
 */
internal class DuplicateEventFilter(
    private val eventFilterDataStore: EventFilterDataStore,
) : EventFilter {
    /**
     * Qualified class names of the only event types that are checked for repeats.
     */
    private val allowedEventNames = setOf(
        TrackingEvent.VisitorEvent.OnVideoImpression::class.qualifiedName,
        TrackingEvent.VisitorEvent.OnVideoCreativeView::class.qualifiedName,
        TrackingEvent.PlaybackEvent.OnVideoStartedPlaying::class.qualifiedName,
        TrackingEvent.PlaybackEvent.OnUserEngagedWithIntractableVideo::class.qualifiedName,
        TrackingEvent.VisitorEvent.Livestream.StartActiveWatchInReplay::class.qualifiedName,
        TrackingEvent.PlaybackEvent.OnPlaybackQuartile::class.qualifiedName,
        TrackingEvent.PlaybackEvent.PlaybackEnded::class.qualifiedName,
    )

    override fun filter(event: TrackingEvent): Boolean {
        val eventName = event::class.qualifiedName ?: return false
        if (!allowedEventNames.contains(eventName)) return false
        // Key joining the playable id, or an empty string when there is none, with the play id,
        // e.g. "v1-p9".
        val playIdOrVideoId = "${event.playable?.id ?: ""}-${event.playId}"
        // Quartile events share one class, so the nested event's class is appended to track each
        // quartile separately.
        val eventNameValue = if (event is TrackingEvent.PlaybackEvent.OnPlaybackQuartile) {
            "${event::class.qualifiedName}-${event.event::class.qualifiedName}"
        } else {
            eventName
        }
        val isSent = eventFilterDataStore.isSent(
            videoId = playIdOrVideoId,
            eventName = eventNameValue,
        )
        // Only the first sighting is stored; the store keeps a set per key, so later calls find
        // it.
        if (!isSent) {
            eventFilterDataStore.store(
                videoId = playIdOrVideoId,
                eventName = eventNameValue,
            )
        }
        return isSent
    }
}
