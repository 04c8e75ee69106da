/*
 * Turns raw channel messages into announcement events for one downstream collector. An
 * update_announcement message becomes a Pin with its announcement text, or an Unpin when that
 * value is absent or not a string. A phx_reply whose status is not error and which carries an
 * announcement key becomes a ResetEvent wrapping the same Pin or Unpin choice. Every other message
 * emits nothing.
 */
package com.zendevia.channelconn.internal.announcement

import com.zendevia.channelconn.announcement.LivestreamAnnouncementEvent
import com.zendevia.channelconn.announcement.LivestreamAnnouncementEvent.AnnouncementEvent
import com.zendevia.channelconn.announcement.LivestreamAnnouncementEvent.ResetEvent
import com.zendevia.channelconn.internal.LivestreamMessage
import kotlinx.coroutines.flow.FlowCollector

internal class AnnouncementEventMapper(
    private val downstream: FlowCollector<LivestreamAnnouncementEvent>,
    private val dataSource: AnnouncementDataSource
) : FlowCollector<LivestreamMessage> {

    override suspend fun emit(message: LivestreamMessage) {
        var event: LivestreamAnnouncementEvent? = null

        if (message.eventType in AnnouncementDataSource.handledEvents) {
            when (message.eventType) {
                "update_announcement" -> {
                    val announcementText = message.payload["announcement"] as? String
                    val announcementEvent = if (announcementText != null) {
                        AnnouncementEvent.Pin(text = announcementText)
                    } else {
                        AnnouncementEvent.Unpin
                    }
                    event = announcementEvent
                }
                "phx_reply" -> {
                    // The test is on the key being present, not on its value: a reply with payload
                    // {"announcement": null} still yields ResetEvent(Unpin), while a reply without
                    // the key yields nothing at all.
                    if (message.status != "error" && "announcement" in message.payload.keys) {
                        val announcementText = message.payload["announcement"] as? String

                        val announcementEvent = if (announcementText != null) {
                            AnnouncementEvent.Pin(text = announcementText)
                        } else {
                            AnnouncementEvent.Unpin
                        }
                        event = ResetEvent(announcementEvent = announcementEvent)
                    }
                }
            }
        }

        // A null event means the message was not mapped, so the collector is not called for it.
        event?.let { downstream.emit(it) }
    }
}
