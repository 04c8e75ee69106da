/*
 * Sealed set of player events, each carrying only an Int task id, so a when over them can be
 * exhaustive.
 */
package com.zendevia.analyticsevents.player

import com.zendevia.analyticsevents.AnalyticsEvent

sealed interface PlayerActivityEvent : AnalyticsEvent {
    data class FullScreenPlayerClosedEvent(val taskId: Int) : PlayerActivityEvent
    data class PiPPlayerEnterEvent(val taskId: Int) : PlayerActivityEvent
    data class PiPPlayerClosedEvent(val taskId: Int) : PlayerActivityEvent
}
