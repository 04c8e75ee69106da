/*
 * Exposes announcement events by adapting the controller's raw message flow. Each collection of
 * announcementEventFlow collects livestreamMessageFlow through a new AnnouncementEventMapper,
 * which passes on only the messages it can turn into events. The class keeps no other state.
 */
package com.zendevia.channelconn.internal.announcement

import com.zendevia.channelconn.announcement.LivestreamAnnouncementDataSource
import com.zendevia.channelconn.announcement.LivestreamAnnouncementEvent
import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.internal.LivestreamWebSocketControllerImpl
import com.zendevia.channelconn.internal.MessageObservable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * This event source translates Message events to announcement events.
 */
internal class AnnouncementDataSource(messageObservable: MessageObservable) :
    LivestreamAnnouncementDataSource {

    /**
     * Built once at construction, and the cast requires the given observable to be a
     * LivestreamWebSocketControllerImpl, otherwise construction throws ClassCastException.
     */
    override val announcementEventFlow: Flow<LivestreamAnnouncementEvent> =
        (messageObservable as LivestreamWebSocketControllerImpl).livestreamMessageFlow.mapEvents()

    // Each collector of the returned flow gets its upstream messages mapped by an AnnouncementEventMapper.
    private fun Flow<LivestreamMessage>.mapEvents(): Flow<LivestreamAnnouncementEvent> {
        val upstream = this
        return object : Flow<LivestreamAnnouncementEvent> {
            override suspend fun collect(collector: FlowCollector<LivestreamAnnouncementEvent>) {
                upstream.collect(AnnouncementEventMapper(collector, this@AnnouncementDataSource))
            }
        }
    }

    companion object {
        /**
         * These are the only event types AnnouncementEventMapper reacts to; a message of any other
         * type reaches no collector.
         */
        val handledEvents = listOf("update_announcement", "phx_reply")
    }
}
