/*
 * Turns a remote livestream-details payload into the domain LivestreamDetail. map copies each
 * disabled entity one-to-one into LivestreamDetailEntity and converts the interactions in order.
 * Any interaction that converts to null is dropped, which is what happens to the Unknown variant
 * after it is logged through the injected logger. Poll options get their counts from the poll's
 * tally map, looked up by option text.
 */
package com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.mapper

import com.zendevia.common.Interaction
import com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.model.LivestreamDetailsDisabledEntityRemoteModel
import com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.model.LivestreamDetailsInteractionRemoteModel
import com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.model.LivestreamDetailsPollOptionRemoteModel
import com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.model.LivestreamDetailsRemoteModel
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.model.LivestreamDetail
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.model.LivestreamDetailEntity
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger

internal class LivestreamDetailMapper(
    private val logger: LivestreamLogger
) {

    /**
     * Disabled entities keep their count and order, while the interactions list can come out
     * shorter because mapNotNull removes every Unknown entry.
     */
    fun map(livestreamDetailsRemoteModel: LivestreamDetailsRemoteModel): LivestreamDetail {
        return LivestreamDetail(
            livestreamDetailsRemoteModel.disabledEntities.map(::toLivestreamDetailEntity),
            livestreamDetailsRemoteModel.interactions.mapNotNull(::toInteraction)
        )
    }

    private fun toLivestreamDetailEntity(model: LivestreamDetailsDisabledEntityRemoteModel): LivestreamDetailEntity {
        return LivestreamDetailEntity(
            model.entityId,
            model.entityType
        )
    }

    private fun toInteraction(model: LivestreamDetailsInteractionRemoteModel): Interaction? {
        // The poll total is the tally entry under the "total" key, or 0 when that key is missing.
        // The giveaway keeps only its winners' names.
        return when (model) {
            is LivestreamDetailsInteractionRemoteModel.Question -> Interaction.Question(
                model.id,
                model.prompt,
                model.collectEmail
            )
            is LivestreamDetailsInteractionRemoteModel.Poll -> Interaction.Poll(
                model.id,
                model.prompt,
                model.options.map { toPollOption(it, model.tally) },
                model.tally[INTERACTION_POLL_OPTION_TOTAL] ?: 0
            )
            is LivestreamDetailsInteractionRemoteModel.Giveaway -> Interaction.Giveaway(
                model.id,
                model.prompt,
                model.giveawayCelebrationEmoji,
                model.winners.map { it.name },
                null
            )
            is LivestreamDetailsInteractionRemoteModel.Link -> Interaction.Link(
                model.id,
                model.prompt,
                model.url
            )
            // Returning null here, rather than throwing, lets map skip an unrecognised interaction
            // and still build the other ones.
            LivestreamDetailsInteractionRemoteModel.Unknown -> {
                logger.e("Unknown livestream details interaction type")
                return null
            }
        }
    }

    /**
     * With tally {"Yes": 3, "total": 5}, option "Yes" gets 3 and an option "No" with no entry gets
     * 0.
     */
    private fun toPollOption(
        option: LivestreamDetailsPollOptionRemoteModel,
        tally: Map<String, Int>
    ): Interaction.Poll.PollOption {
        return Interaction.Poll.PollOption(
            text = option.text,
            tally = tally[option.text] ?: 0
        )
    }

    companion object {
        private const val INTERACTION_POLL_OPTION_TOTAL = "total"
    }
}
