/*
 * Adds extra properties to purchase events before they are sent and leaves every other event type
 * untouched. For a purchase it reads the engagement expiry setting, the last engagement time, the
 * last channel and video ids and the traffic sources once. It then writes those same values onto
 * each pixel request in the event. The engagement timestamp is added only when it falls inside the
 * expiry window. The channel and video ids are always added, as an empty string when absent.
 */
package com.zendevia.datatracking.internal.enricher.purchase

import com.zendevia.datatracking.TrackingEvent
import com.zendevia.datatracking.commerce.LastEngagementEventRepository
import com.zendevia.datatracking.commerce.trafficsource.TrafficSourceRepository
import com.zendevia.datatracking.internal.commerce.CommerceEnvironment
import com.zendevia.datatracking.internal.enricher.EventEnricher
import com.zendevia.datatracking.internal.request.BasePixelEventRequest
import com.zendevia.datatracking.internal.request.PixelRequestScope
import com.zendevia.utility.TimeHelper
import java.util.concurrent.TimeUnit

/**
 * Enriches the purchase request with extra fields including
 * Traffic Source Tracking, Last Engagement, Last Channel and Last Video
 */
internal class PurchaseRequestEnricher(
    private val lastEngagementEventRepository: LastEngagementEventRepository,
    private val commerceSettingsRepository: CommerceEnvironment,
    private val timeHelper: TimeHelper,
    private val trafficSourceRepository: TrafficSourceRepository,
) : EventEnricher {
    override suspend fun enrich(event: TrackingEvent) {
        if (event is TrackingEvent.VisitorEvent.TrackPurchaseEvent) {
            // The configured window is in hours and is turned into milliseconds so it can be added
            // to epoch millis, e.g. 24 hours gives 86,400,000.
            val expiration = TimeUnit.HOURS.toMillis(
                commerceSettingsRepository.getCommerceTrackingConfig()
                    .engagementTrackingExpirationHours.toLong(),
            )
            // With no recorded engagement this falls back to 0, so the window check below passes
            // only while the current time is no later than the expiry length itself.
            val lastEngagementEventMillis =
                lastEngagementEventRepository.getLastEngagementEventMillis() ?: 0L
            val currentTime = timeHelper.getNowTimeMillis()
            // The window end is inclusive: an engagement at 1,000,000 with a 24-hour expiry is
            // still applied at 87,400,000 and dropped one millisecond later.
            val shouldApplyLastEngagedTimestamp =
                expiration + lastEngagementEventMillis >= currentTime
            val lastChannelId = lastEngagementEventRepository.getLastChannelId()
            val lastVideoId = lastEngagementEventRepository.getLastVideoId()
            val lastEngagedTimestamp = if (shouldApplyLastEngagedTimestamp) {
                timeHelper.millisToIso(lastEngagementEventMillis)
            } else {
                null
            }
            val trafficSources = trafficSourceRepository.getTrafficSources()

            // Requests that are not pixel scopes get none of these properties.
            event.requests.filterIsInstance<PixelRequestScope>()
                .forEach { scopeValue ->
                    if (lastEngagedTimestamp != null) {
                        (scopeValue as BasePixelEventRequest)
                            .addEventProperty(
                                "last_engaged_timestamp",
                                lastEngagedTimestamp
                            )
                    }
                    // Each traffic-source entry becomes an event property under its own key, added
                    // after the engagement timestamp.
                    trafficSources.forEach {
                        (scopeValue as BasePixelEventRequest).addEventProperty(it.key, it.value)
                    }
                    (scopeValue as BasePixelEventRequest)
                        .addEventProperty("_last_channel_id", lastChannelId ?: "")
                    (scopeValue)
                        .addEventProperty("_last_video_id", lastVideoId ?: "")
                }
        }
    }
}
