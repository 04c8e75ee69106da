/*
 * Supplies the status event flow by wrapping the socket controller's message flow in a StatusFlow
 * along with this data source, and holds the event whitelist and provider-info parsing used by
 * LivestreamStatusMapper.
 */
package com.zendevia.channelconn.internal.status

import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.internal.LivestreamWebSocketControllerImpl
import com.zendevia.channelconn.internal.MessageObservable
import com.zendevia.channelconn.status.LivestreamStatusDataSource
import com.zendevia.channelconn.status.LivestreamStatusEvent
import com.zendevia.common.livestream.MultihostLivestreamProviderPayload
import kotlinx.coroutines.flow.Flow

internal class LivestreamStatusDataSourceImpl(messageObservable: MessageObservable) : LivestreamStatusDataSource {

    companion object {
        /**
         * Event names the mapper accepts; a message with any other eventType is dropped before
         * mapping.
         */
        val supportedEvents = listOf(
            "complete_live_stream",
            "pause_live_stream",
            "resume_live_stream",
            "start_live_stream",
            "update_live_stream",
            "phx_reply"
        )

        /**
         * Yields null unless provider_info is a map holding a String token and a Double uid; a uid
         * of 42.0 becomes 42, while an integer-typed uid fails the cast and gives null.
         */
        fun toMultihostPayload(message: LivestreamMessage) = (message.payload["provider_info"] as? Map<*, *>)?.let {
            val token = it["token"] as? String
            val uid = (it["uid"] as? Double)?.toInt()
            if (uid != null && token != null) {
                MultihostLivestreamProviderPayload(token, uid)
            } else {
                null
            }
        }
    }

    /**
     * The cast requires the MessageObservable to be a LivestreamWebSocketControllerImpl, and
     * construction throws otherwise.
     */
    override val statusEventFlow: Flow<LivestreamStatusEvent> = StatusFlow(
        (messageObservable as LivestreamWebSocketControllerImpl).livestreamMessageFlow,
        this
    )
}
