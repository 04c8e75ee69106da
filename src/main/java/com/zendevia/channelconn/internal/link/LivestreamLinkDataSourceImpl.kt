/*
 * Exposes three link streams: new links and the initial link list, both built over the web socket
 * controller's message flow, and highlight events built over the entity service's interaction
 * handler.
 */
package com.zendevia.channelconn.internal.link

import com.zendevia.channelconn.internal.LivestreamWebSocketControllerImpl
import com.zendevia.channelconn.internal.MessageObservable
import com.zendevia.channelconn.internal.entity.LivestreamEntityService
import com.zendevia.channelconn.link.LivestreamLink
import com.zendevia.channelconn.link.LivestreamLinkDataSource
import com.zendevia.channelconn.link.LivestreamLinkHighlightEvent
import kotlinx.coroutines.flow.Flow

internal class LivestreamLinkDataSourceImpl(
    messageObservable: MessageObservable,
    livestreamEntityDataSource: LivestreamEntityService
) : LivestreamLinkDataSource {
    companion object {
        /**
         * Only phx_reply passes the type check in InitialLinksMapper, which then also compares
         * against that exact type.
         */
        val linkTypes = listOf("phx_reply")
    }

    /**
     * Casts the same way as the heart source does; any other MessageObservable implementation
     * fails at construction.
     */
    private val livestreamMessageFlow = (messageObservable as LivestreamWebSocketControllerImpl).livestreamMessageFlow
    override val newLinkFlow: Flow<LivestreamLink> = LinkFlow(
        livestreamMessageFlow,
        this
    )

    override val initialLinksFlow: Flow<List<LivestreamLink>> = LinkEmitFlow(
        livestreamMessageFlow,
        this
    )

    override val linkHighlightEventFlow: Flow<LivestreamLinkHighlightEvent> = LinkEntityFlow(
        livestreamEntityDataSource.interactionHandler,
        this
    )
}
