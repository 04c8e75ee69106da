/*
 * Exposes giveaway data for a livestream through three flows built on shared sources, and sends
 * giveaway interactions. Two flows read the same livestream message flow and one reads the entity
 * service's interaction handler, each given this instance. The companion's parser turns raw
 * interaction maps into giveaways for the message collectors, and giveawayInteract maps the entity
 * service's reply onto a success or failure result.
 */
package com.zendevia.channelconn.internal.giveaway

import com.zendevia.channelconn.giveaway.LivestreamGiveaway
import com.zendevia.channelconn.giveaway.LivestreamGiveawayDataSource
import com.zendevia.channelconn.giveaway.LivestreamGiveawayInteractResult
import com.zendevia.channelconn.internal.MessageObservable
import com.zendevia.channelconn.internal.entity.LivestreamEntityService
import com.zendevia.channelconn.internal.entity.ModeratorEntity
import com.zendevia.channelconn.internal.entity.PlainEntity
import com.zendevia.channelconn.internal.entity.SystemEntity
import com.zendevia.channelconn.internal.entity.UnknownErrorEvent

internal class GiveawayDataSourceImpl(
    messageObservable: MessageObservable,
    private val livestreamEntityDataSource: LivestreamEntityService,
) : LivestreamGiveawayDataSource {

    private val channelFlow = messageObservable.livestreamMessageFlow

    override val newGiveawayFlow = GiveawayMappingFlow(channelFlow, this)
    override val initialGiveawaysFlow = GiveawayFlow(channelFlow, this)
    override val giveawayHighlightEventFlow = GiveawayLikeFlow(livestreamEntityDataSource.interactionHandler, this)

    companion object {

        val replyEvents = listOf("phx_reply")

        // Requires interaction_type, id, prompt and giveaway_celebration_emoji to be strings, or
        // the hard cast throws; description and terms URL become null when absent or not strings.
        // Any interaction type other than "giveaway" yields null.
        fun parseGiveaway(map: Map<String, Any?>): LivestreamGiveaway? = when (map["interaction_type"] as String) {
            "giveaway" -> LivestreamGiveaway(
                id = map["id"] as String,
                prompt = map["prompt"] as String,
                description = map["giveaway_description"] as? String,
                giveawayCelebrationEmoji = map["giveaway_celebration_emoji"] as String,
                termsAndConditions = map["terms_and_conditions_url"] as? String,
            )
            else -> null
        }
    }

    /**
     * The response's runtime type picks the result; anything that is not a system, plain or
     * moderator entity is cast to UnknownErrorEvent to carry its cause.
     */
    override suspend fun giveawayInteract(
        giveawayId: String,
        username: String,
        metadata: String,
    ): LivestreamGiveawayInteractResult = when (
        val response = livestreamEntityDataSource.sendInteraction(
            giveawayId,
            "",
            username,
            metadata,
        )
    ) {
        is SystemEntity -> LivestreamGiveawayInteractResult.Success
        is PlainEntity -> LivestreamGiveawayInteractResult.Failure.NoConnection
        is ModeratorEntity -> LivestreamGiveawayInteractResult.Failure.TimeOut
        else -> LivestreamGiveawayInteractResult.Failure.UnknownError(cause = (response as UnknownErrorEvent).cause)
    }
}
