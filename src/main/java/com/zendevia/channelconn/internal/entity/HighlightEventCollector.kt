/*
 * Turns raw socket messages into launch, highlight, unhighlight and reset events, forwards them to
 * a downstream collector and drops everything else. Each message is first checked against the
 * service's highlight event names and then dispatched on its event type. Entity maps are turned
 * into entities by the service's shared parser. A message that yields no event causes no
 * downstream emission, so the downstream only ever receives non-null values even though its type
 * allows null.
 */
package com.zendevia.channelconn.internal.entity

import com.zendevia.channelconn.LivestreamEntity
import com.zendevia.channelconn.internal.LivestreamMessage
import kotlinx.coroutines.flow.FlowCollector

internal class HighlightEventCollector(
    private val downstream: FlowCollector<ChannelEntity?>,
    private val owner: LivestreamEntityService,
) : FlowCollector<LivestreamMessage> {

    /**
     * Builds at most one event per message and awaits the downstream emit before returning.
     */
    override suspend fun emit(value: LivestreamMessage) {
        val message = value
        // Only messages that map to an event are passed downstream.
        (
            if (value.eventType in LivestreamEntityService.highlightEventNames) {
                when (message.eventType) {
                    "giveaway_collection" -> (message.payload["payload"] as? Map<String, Any?>)?.let {
                        val entities = it["entities"] as? List<Map<String, Any?>>
                        // Two or more list entries become a plural event, and entries that fail to
                        // parse are dropped. With one entry or none, the inner payload map itself
                        // is parsed as a single entity, so a lone item inside entities is never
                        // read. Example: entities of size 1 leads to parseEntity on the payload
                        // map, not on that item. The highlight and unhighlight branches below
                        // follow the same rule.
                        if ((entities?.size ?: 0) > 1) {
                            LaunchedEntitiesEvent(entities = entities?.mapNotNull { ent -> LivestreamEntityService.parseEntity(ent) } ?: emptyList())
                        } else {
                            LivestreamEntityService.parseEntity(it)?.let { repl -> LaunchedEntityEvent(repl) }
                        }
                    }
                    "highlight_entity" -> (message.payload["payload"] as? Map<String, Any?>)?.let {
                        val entities = it["entities"] as? List<Map<String, Any?>>
                        if ((entities?.size ?: 0) > 1) {
                            HighlightedEntitiesEvent(entities = entities?.mapNotNull { ent -> LivestreamEntityService.parseEntity(ent) } ?: emptyList())
                        } else {
                            LivestreamEntityService.parseEntity(it)?.let { repl -> HighlightedEntityEvent(repl) }
                        }
                    }
                    "unhighlight_entity" -> (message.payload["payload"] as? Map<String, Any?>)?.let {
                        val entities = it["entities"] as? List<Map<String, Any?>>
                        if ((entities?.size ?: 0) > 1) {
                            UnHighlightedEntitiesEvent(entities = entities?.mapNotNull { ent -> LivestreamEntityService.parseEntity(ent) } ?: emptyList())
                        } else {
                            LivestreamEntityService.parseEntity(it)?.let { repl -> UnHighlightedEntityEvent(repl) }
                        }
                    }
                    "phx_reply" ->
                        if (message.status != "error") {
                            (message.payload["highlighted_entities"] as? List<Map<String, Any?>>)?.let {
                                // A successful reply without a highlighted_entities list yields no
                                // event. With one, the list is parsed, and a non-empty
                                // open_entry_giveaway id is appended as a giveaway with no
                                // winners. Example: two parsable entries plus an id give a reset
                                // holding three entities.
                                val openEntryGiveaway = (message.payload["open_entry_giveaway"] as? String)
                                val entities = it.mapNotNull { repl -> LivestreamEntityService.parseEntity(repl) }.toMutableList()
                                if ((openEntryGiveaway?.length ?: 0) > 0) {
                                    entities.add(LivestreamEntity.GiveawayEntity(openEntryGiveaway!!, null))
                                }
                                HighlightedEntitiesResetEvent(entities)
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
