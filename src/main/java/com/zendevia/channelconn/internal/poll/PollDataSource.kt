/*
 * Provides the poll flows and poll voting. newPollFlow and initialPollsFlow both wrap the same
 * livestream message flow. pollHighlightEventFlow wraps the entity service's interaction handler.
 * pollInteract sends a vote through the entity service and maps the entity it returns to an
 * interaction result. parsePoll is shared by the poll collectors to build a LivestreamPoll from a
 * raw interaction map.
 */
package com.zendevia.channelconn.internal.poll

import com.zendevia.channelconn.internal.ChannelConnectionFlow
import com.zendevia.channelconn.internal.MessageObservable
import com.zendevia.channelconn.internal.entity.LivestreamEntityService
import com.zendevia.channelconn.internal.entity.ModeratorEntity
import com.zendevia.channelconn.internal.entity.PlainEntity
import com.zendevia.channelconn.internal.entity.SystemEntity
import com.zendevia.channelconn.internal.entity.UnknownErrorEvent
import com.zendevia.channelconn.poll.LivestreamPoll
import com.zendevia.channelconn.poll.LivestreamPollDataSource
import com.zendevia.channelconn.poll.LivestreamPollInteractResult
import com.zendevia.channelconn.poll.LivestreamPollOption
import com.zendevia.channelconn.poll.LivestreamPollTally
import com.zendevia.common.player.PlayerVersion

internal class PollDataSource(
    val version: PlayerVersion,
    messageObservable: MessageObservable,
    private val livestreamEntityDataSource: LivestreamEntityService,
) : LivestreamPollDataSource {

    /**
     * Both message-based poll flows read from this single upstream.
     */
    private val upstream = messageObservable
        .livestreamMessageFlow

    override val newPollFlow = PollMapFlow(
        upstream,
        this
    )

    override val initialPollsFlow = PollFlow(
        upstream,
        this
    )

    override val pollHighlightEventFlow = PollEntityFlow(
        livestreamEntityDataSource.interactionHandler,
        this
    )

    override suspend fun pollInteract(
        pollId: String,
        optionId: String
    ): LivestreamPollInteractResult {
        // The vote is sent with a null email and name. A SystemEntity result counts as success,
        // PlainEntity as no connection and ModeratorEntity as a timeout. The else branch assumes
        // that any other result is an UnknownErrorEvent and reads its cause.
        return when (val result = livestreamEntityDataSource.sendInteraction(
            id = pollId,
            value = optionId,
            email = null,
            name = null,
        )) {
            is SystemEntity -> LivestreamPollInteractResult.Success
            is PlainEntity -> LivestreamPollInteractResult.Failure.NoConnection
            is ModeratorEntity -> LivestreamPollInteractResult.Failure.TimeOut
            else -> LivestreamPollInteractResult.Failure.UnknownError(
                cause = (result as UnknownErrorEvent).cause
            )
        }
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        fun parsePoll(interaction: Map<String, Any>): LivestreamPoll? {
            // interaction_type must be present as a String. Only "poll" builds a poll, and every
            // other type returns null. Inside the poll branch, id, prompt, options and tally are
            // hard casts, so a missing field throws.
            return when (interaction["interaction_type"] as String) {
                "poll" -> {
                    val pollId = interaction["id"] as String
                    val prompt = interaction["prompt"] as String
                    // Options keep only their text, in the order of the list.
                    val options = (interaction["options"] as List<Map<String, *>>).map {
                        LivestreamPollOption(it["text"] as String)
                    }

                    // The tally map mixes per-option counts with a "total" entry. For example,
                    // {"a": 3, "b": 2, "total": 5} gives optionTally {a=3, b=2} and total 5.
                    // Without a "total" key the total stays 0; it is not summed from the options.
                    val livestreamPollTally =
                        (interaction["tally"] as Map<String, Int>).let { tallyMap ->
                            var total = 0
                            // total is assigned while optionTally is being built. optionTally is
                            // evaluated first, so the total argument already holds the captured
                            // value.
                            LivestreamPollTally(
                                optionTally = tallyMap.mapNotNull { (key, value) ->
                                    // The "total" entry carries the overall count, not an option
                                    if (key != "total") {
                                        key to value
                                    } else {
                                        total = value
                                        null
                                    }
                                }.toMap(),
                                total = total
                            )
                        }
                    LivestreamPoll(
                        id = pollId,
                        prompt = prompt,
                        options = options,
                        tally = livestreamPollTally
                    )
                }

                else -> null
            }
        }
    }
}
