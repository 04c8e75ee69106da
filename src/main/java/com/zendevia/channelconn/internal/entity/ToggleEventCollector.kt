/*
 * Turns raw socket messages into enable, disable and disabled-list events for a downstream
 * collector, dropping messages outside the service's toggle event names and any that yield
 * nothing.
 */
package com.zendevia.channelconn.internal.entity

import com.zendevia.channelconn.internal.LivestreamMessage
import kotlinx.coroutines.flow.FlowCollector

internal class ToggleEventCollector(
    private val downstream: FlowCollector<ToggleEvent?>,
    private val owner: LivestreamEntityService,
) : FlowCollector<LivestreamMessage> {

    override suspend fun emit(value: LivestreamMessage) {
        // Only messages that map to an event are passed downstream.
        (
            if (value.eventType in LivestreamEntityService.toggleEventNames) {
                when (value.eventType) {
                    "enable_entity" -> LivestreamEntityService.parseEntity(value.payload["payload"] as Map<String, Any?>)?.let { EnabledEntityEvent(entity = it) }
                    "disable_entity" -> LivestreamEntityService.parseEntity(value.payload["payload"] as Map<String, Any?>)?.let { DisabledEntityEvent(entity = it) }
                    "phx_reply" ->
                        if (value.status != "error") {
                            (value.payload["disabled_entities"] as? List<Map<String, Any?>>)?.let {
                                val disabledEntities = it.mapNotNull { repl -> LivestreamEntityService.parseEntity(repl) }
                                DisabledEntitiesEvent(disabledEntities = disabledEntities)
                            }
                        } else {
                            null
                        }
                    else -> null
                }
            } else {
                null
            }
            )?.let { downstream.emit(it) }
    }
}
