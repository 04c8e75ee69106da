/*
 * Decides whether a tracking event is dropped by reading the current tracking level. Only at the
 * essential-only level does it fetch environment settings and match the event name against the
 * block and allow patterns. The level is read again on every call, so a change applies to the next
 * event.
 */
package com.zendevia.tracking.filter.internal

import com.zendevia.common.AsteriskNotationFilterMatcher
import com.zendevia.environmentsettings.EnvironmentSettingsRepository
import com.zendevia.tracking.TrackingLevel
import com.zendevia.tracking.filter.TrackingFilter

internal class TrackingFilterImpl(
    private val getTrackingLevel: () -> TrackingLevel,
    private val environmentSettingsRepository: EnvironmentSettingsRepository,
    private val asteriskNotationFilterMatcher: AsteriskNotationFilterMatcher
) : TrackingFilter {

    override suspend fun shouldDrop(eventName: String): Boolean {
        return when (getTrackingLevel()) {
            TrackingLevel.ALL -> false
            TrackingLevel.NONE -> true
            // Settings are fetched again on each call at this level, with no caching here.
            TrackingLevel.ESSENTIAL_ONLY -> shouldDropByConfig(eventName)
        }
    }

    // Drops events on the block list unless they are also on the allow list.
    suspend fun shouldDropByConfig(eventName: String): Boolean {
        val result = environmentSettingsRepository.fetch()
        val eventTrackingConfig = result.environmentConfig.eventTrackingConfig
        val matchesBlockList =
            asteriskNotationFilterMatcher.matches(eventName, eventTrackingConfig.eventBlockList)
        val matchesAllowList =
            asteriskNotationFilterMatcher.matches(eventName, eventTrackingConfig.eventAllowList)
        // Example: an event matching both lists is kept (true && !true is false), and an event on
        // neither list is also kept.
        val shouldDrop = matchesBlockList && !matchesAllowList
        return shouldDrop
    }
}
