/*
 * Wires one shared message stream into two event flows, sends interaction messages and parses
 * entity maps for both collectors. The init block takes the observable's message flow and builds
 * the interaction and poll flows from it together with this service. The companion holds the
 * event-name lists the collectors filter on, plus the parser. phx_reply appears in both lists, so
 * one reply can feed both flows.
 */
package com.zendevia.channelconn.internal.entity

import com.zendevia.channelconn.LivestreamEntity
import com.zendevia.channelconn.internal.LivestreamMessageSuccess
import com.zendevia.channelconn.internal.LivestreamWebSocketFailure
import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.internal.MessageObservable
import com.zendevia.channelconn.internal.MessageSender
import com.zendevia.channelconn.internal.PushNoConnection
import com.zendevia.channelconn.internal.PushTimeout
import com.zendevia.channelconn.poll.LivestreamPollTally
import kotlinx.coroutines.flow.Flow

internal class LivestreamEntityService(
    messageObservable: MessageObservable,
    private val messageSender: MessageSender,
) {
    val interactionHandler: Flow<ChannelEntity?>
    val pollHandler: Flow<ToggleEvent?>

    /**
     * Sends one interaction message and maps each of the four send outcomes to a separate result;
     * only a socket failure carries data, namely its cause.
     */
    suspend fun sendInteraction(id: String?, value: String?, email: String?, name: String?): EntityKind =
        when (val messageStatus = messageSender.sendMessage(
            LivestreamMessage(
                "interaction", buildMap {
                    // interaction_id and value are always put, even as null, while email and name
                    // are added only when non-null.
                    put("interaction_id", id)
                    put("value", value)
                    email?.let { put("email", it) }
                    name?.let { put("name", it) }
                },
                null,
            )
        )) {
            is LivestreamMessageSuccess -> SystemEntity.INSTANCE
            is PushNoConnection -> PlainEntity.INSTANCE
            is PushTimeout -> ModeratorEntity.INSTANCE
            is LivestreamWebSocketFailure -> UnknownErrorEvent(messageStatus.cause)
        }

    init {
        val messageFlow: Flow<LivestreamMessage> = messageObservable.livestreamMessageFlow
        interactionHandler = EntityMappingFlow(messageFlow, this)
        pollHandler = EntityFlow(messageFlow, this)
    }

    companion object {
        val highlightEventNames = listOf("giveaway_collection", "highlight_entity", "unhighlight_entity", "phx_reply")
        val toggleEventNames = listOf("disable_entity", "enable_entity", "phx_reply")

        fun parseEntity(entityMap: Map<*, *>): LivestreamEntity? {
            // entity_id and entity_type are read with unsafe casts, so a map missing either one,
            // or holding a non-string there, throws instead of returning null. An unknown type
            // returns null, which callers drop through mapNotNull or let.
            val id = entityMap["entity_id"] as String
            return when (entityMap["entity_type"] as String) {
                "giveaway" -> LivestreamEntity.GiveawayEntity(id, entityMap["winners"] as? List<String>)

                "product" -> LivestreamEntity.ProductEntity(id)
                "link" -> LivestreamEntity.LinkEntity(id)
                "question" -> LivestreamEntity.QuestionEntity(id)
                "poll" -> LivestreamEntity.PollEntity(
                    id,
                    (entityMap["tally"] as? Map<String, Any?>)?.let { tally ->
                        // The "total" key holds the overall count; every other key is a per-option count.
                        var total = 0
                        // Example: {a=3, b=5, total=8} gives per-option counts a=3 and b=5 with a
                        // total of 8. Without a total key the total stays 0, and a non-numeric
                        // count throws.
                        val tallyMap = mutableMapOf<String, Int>()
                        for ((key, count) in tally) {
                            val intValue = (count as Number).toInt()
                            if (key == "total") {
                                total = intValue
                            } else {
                                tallyMap.put(key, intValue)
                            }
                        }
                        LivestreamPollTally(tallyMap, total)
                    },
                )

                else -> null
            }
        }
    }
}
