/*
 * Models announcement updates as a pin with text, an unpin, or a reset.
 */
package com.zendevia.channelconn.announcement

sealed interface LivestreamAnnouncementEvent {

    /**
     * Wraps a Pin or Unpin, so a reset cannot nest another reset.
     */
    data class ResetEvent(val announcementEvent: AnnouncementEvent) : LivestreamAnnouncementEvent

    sealed interface AnnouncementEvent : LivestreamAnnouncementEvent {
        data class Pin(val text: String) : AnnouncementEvent
        object Unpin : AnnouncementEvent
    }
}
