/*
 * Exposes two heart streams built over the web socket controller's message flow: one for heart
 * events and one for the heart-count-enabled flag.
 */
package com.zendevia.channelconn.internal.heart

import com.zendevia.channelconn.heart.LivestreamHeartDataSource
import com.zendevia.channelconn.heart.LivestreamHeartEvent
import com.zendevia.channelconn.internal.LivestreamWebSocketControllerImpl
import com.zendevia.channelconn.internal.MessageObservable
import kotlinx.coroutines.flow.Flow

internal class LivestreamHeartDataSourceImpl(
    messageObservable: MessageObservable,
) : LivestreamHeartDataSource {
    companion object {
        /**
         * These are the event types HeartEventMapper treats as heart events.
         */
        val heartEventTypes = listOf("heart_batch", "join_batch")
    }

    /**
     * The observable must be a LivestreamWebSocketControllerImpl; any other implementation fails
     * this cast when the source is built.
     */
    private val livestreamMessageFlow = (messageObservable as LivestreamWebSocketControllerImpl).livestreamMessageFlow
    override val heartEventFlow: Flow<LivestreamHeartEvent> = HeartFlow(livestreamMessageFlow, this)
    override val heartCountEnabledFlow: Flow<Boolean> = HeartEmitFlow(livestreamMessageFlow, this)
}
