/*
 * Runs each tracking event through a background pipeline of filtering, config lookup, enrichment,
 * sending and engagement bookkeeping. track launches a new coroutine on the default dispatcher per
 * call, so callers return at once and separate events have no ordering guarantee. Config models
 * are fetched only when the event has both a playable and a play id; otherwise initialize gets
 * null. After sending, engagement time is recorded if any pixel request passes the commerce
 * block/allow lists, then the last video and channel ids are stored.
 */
package com.zendevia.datatracking.internal.tracker

import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.EventTrackingRepository
import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.datatracking.commerce.LastEngagementEventRepository
import com.zendevia.datatracking.internal.commerce.CommerceEnvironment
import com.zendevia.datatracking.internal.commerce.CommerceTrackingConfigProvider
import com.zendevia.datatracking.internal.commerce.engagement.EngagementEventFilter
import com.zendevia.datatracking.internal.enricher.EventEnricher
import com.zendevia.datatracking.internal.filters.EventFilter
import com.zendevia.datatracking.internal.request.BasePixelEventRequest
import com.zendevia.datatracking.internal.request.PixelRequestScope
import com.zendevia.datatracking.internal.sender.EventSender
import com.zendevia.utility.TimeHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class EventTrackerImpl(
    private val eventTrackingRepository: EventTrackingRepository,
    private val enrichers: List<EventEnricher>,
    private val eventSender: EventSender,
    private val filters: List<EventFilter>,
    private val lastEngagementEventRepository: LastEngagementEventRepository,
    private val engagementEventFilter: EngagementEventFilter,
    private val commerceSettingsRepository: CommerceEnvironment,
    private val timeHelper: TimeHelper,
    private val feedResourceInfoProvider: FeedResourceInfoProvider?
) : EventTracker {

    /**
     * One scope for the tracker's lifetime, and it is never cancelled in this class; each track
     * call starts its own coroutine in it.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    override fun track(event: TrackingEvent) {
        scope.launch {
            if (filters.any { filter -> filter.filter(event) }) {
                // when any filter returns true for the event: Filter the event
                return@launch
            }
            val configModels = event.playable?.let { playable ->
                event.playId?.let { eventTrackingRepository.getConfigModels(playable, it) }
            }
            event.initialize(configModels)
            // Enrichers run in list order, after initialize and before sending, so the sender sees
            // their changes.
            enrichers.forEach { enricher -> enricher.enrich(event) }
            eventSender.sendEvents(event)
            trackEngagement(event)
            saveLastIds(event)
        }
    }

    private suspend fun trackEngagement(event: TrackingEvent) {
        val requestList = event.requests.filterIsInstance<PixelRequestScope>()
        requestList.forEach { pixelRequest ->
            val commerceConfig = (commerceSettingsRepository as CommerceTrackingConfigProvider).getCommerceTrackingConfig()
            val blockList = commerceConfig.engagementTrackingBlockList
            val allowList = commerceConfig.engagementTrackingAllowList
            val eventName = (pixelRequest as BasePixelEventRequest).eventName
            // A name is blocked only if it matches the block list and not the allow list, so a
            // name on both lists still records engagement.
            if (engagementEventFilter.matcher.matches(eventName, blockList) &&
                engagementEventFilter.matcher.matches(eventName, allowList).not()
            ) {
                return@forEach // blocked request, check the next one
            }
            /*
             the last engagement event is saved only once per event - even if there are many
             pixel requests
            */
            lastEngagementEventRepository.saveLastEngagementEventMillis(timeHelper.getNowTimeMillis())
            // This returns from trackEngagement, not just the lambda, ending the loop at the first
            // unblocked request.
            return
        }
    }

    private suspend fun saveLastIds(event: TrackingEvent) {
        // Each id is saved independently and skipped when null.
        event.playable?.id?.let { id ->
            lastEngagementEventRepository.saveLastVideoId(id)
        }
        feedResourceInfoProvider?.channelId?.let { id ->
            lastEngagementEventRepository.saveLastChannelId(id)
        }
    }
}
