/*
 * Forwards video analytics events to the host app reporter while suppressing repeats of
 * once-per-video events. Each report first passes through shouldDrop, which looks up and records
 * event class names per video id in an in-memory map until clear() empties it.
 */
package com.zendevia.player.common.analytics

import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.analyticsevents.player.VideoAnalyticsEvent

internal class VideoAnalystsReporter(
    val hostAppAnalyticsReporter: HostAppAnalyticsReporter
) {
    /**
     * Start, end, impression and the four progress milestones are the once-per-video events; all
     * others are always forwarded.
     */
    private val noneRepeatableEvents: Set<String> = listOf(
        VideoAnalyticsEvent.OnStarted::class.qualifiedName,
        VideoAnalyticsEvent.OnEnded::class.qualifiedName,
        VideoAnalyticsEvent.OnImpression::class.qualifiedName,
        VideoAnalyticsEvent.OnFirstQuartile::class.qualifiedName,
        VideoAnalyticsEvent.OnSecondQuartile::class.qualifiedName,
        VideoAnalyticsEvent.OnThirdQuartile::class.qualifiedName,
        VideoAnalyticsEvent.OnLast90PercentOfTheVideo::class.qualifiedName,
    ).filterNotNull().toSet()

    private val alreadySentEvent: MutableMap<String, MutableSet<String>> = mutableMapOf()

    private fun isSent(videoId: String?, eventName: String?): Boolean {
        // Events without a video id are never treated as already sent, so they are never dropped.
        if (videoId == null || eventName == null) return false
        return alreadySentEvent[videoId].orEmpty().contains(eventName)
    }

    private fun shouldDrop(event: VideoAnalyticsEvent): Boolean {
        val eventName = event::class.qualifiedName ?: return false

        if (noneRepeatableEvents.contains(eventName)) {
            val videoId = event.videoInfo?.id
            if (isSent(videoId, eventName)) return true
        }

        store(event.videoInfo?.id, eventName)
        return false
    }

    private fun store(videoId: String?, eventName: String?) {
        if (videoId == null || eventName == null) return
        alreadySentEvent.getOrPut(videoId) { mutableSetOf() }.add(eventName)
    }

    /**
     * After clear(), a second OnStarted for a video that was already reported is forwarded again.
     */
    fun clear() {
        alreadySentEvent.clear()
    }
    fun report(event: VideoAnalyticsEvent) {
        if (!shouldDrop(event)) {
            hostAppAnalyticsReporter.report(event)
        }
    }
}
