/*
 * Turns live giveaway data and highlight events from the livestream data source into GiveawayEvent
 * values for the player, and sends viewers' giveaway answers. Giveaway lists from the initial and
 * new-giveaway flows are merged, kept by id in a set, and combined with the highlight event flow.
 * Each highlight event is then resolved against that set and mapped by its type. The answered data
 * store is read to choose between Launched, Answered, Pinned and Reset results. It is written when
 * a giveaway is unhighlighted or an answer send does not fail, so those writes change how later
 * events map.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.giveaway.data

import com.zendevia.channelconn.LivestreamEntity
import com.zendevia.channelconn.giveaway.LivestreamGiveaway
import com.zendevia.channelconn.giveaway.LivestreamGiveawayDataSource
import com.zendevia.channelconn.giveaway.LivestreamGiveawayHighlightEvent
import com.zendevia.channelconn.giveaway.LivestreamGiveawayInteractResult
import com.zendevia.common.Interaction
import com.zendevia.player.common.widget.giveaway.data.datastore.GiveawayAnsweredDataStore
import com.zendevia.player.common.widget.giveaway.domain.GiveawayEventsRepository
import com.zendevia.player.common.widget.giveaway.domain.SendGiveawayAnswerResult
import com.zendevia.player.common.widget.giveaway.domain.model.GiveawayEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

internal class GiveawayEventsRepositoryLiveImpl(
    private val livestreamGiveawayDataSource: LivestreamGiveawayDataSource,
    private val dataStore: GiveawayAnsweredDataStore,
) : GiveawayEventsRepository {

    // Every giveaway seen so far, from the initial list and from later additions
    private val giveaways = mutableSetOf<LivestreamGiveaway>()

    /**
     * New giveaways are wrapped in one-element lists so both sources yield the same list type;
     * combine receives only the latest emission, not the accumulated set.
     */
    private val giveawaysFlow = merge(
        livestreamGiveawayDataSource.initialGiveawaysFlow,
        livestreamGiveawayDataSource.newGiveawayFlow
            .map { giveaway -> listOf(giveaway) },
    )

    override suspend fun observeEvents(): Flow<GiveawayEvent> {
        // combine emits only after both flows have emitted once, then reruns on each new value
        // from either; a new highlight event therefore reuses the last giveaway list, which just
        // replaces the same entries again.
        return giveawaysFlow.combine(livestreamGiveawayDataSource.giveawayHighlightEventFlow) { giveawayList, event ->
            giveaways.removeAll { old -> giveawayList.orEmpty().any { it.id == old.id } }
            giveaways.addAll(giveawayList.orEmpty())
            // Events that map to null, such as unhandled kinds or giveaways missing from the set,
            // are dropped by filterNotNull below.
            event.toGiveawayEvent(giveaways.toList())
        }.filterNotNull()
    }

    private fun LivestreamGiveawayHighlightEvent.toGiveawayEvent(
        giveaways: List<LivestreamGiveaway>,
    ): GiveawayEvent? {
        // Only the four handled event kinds can yield a value; any other subtype maps to null.
        return when (this) {
            is LivestreamGiveawayHighlightEvent.SingleEvent.Highlighted -> {
                toGiveawayPinnedEvent(giveaways = giveaways)
            }
            is LivestreamGiveawayHighlightEvent.SingleEvent.UnHighlighted -> {
                toGiveawayUnPinnedEvent(giveaways)
            }
            is LivestreamGiveawayHighlightEvent.SingleEvent.Launched -> {
                toGiveawayLaunchEvent(giveaways = giveaways)
            }
            is LivestreamGiveawayHighlightEvent.ResetEvent -> {
                toGiveawayResetEvent(giveaways = giveaways)
            }
            else -> null
        }
    }

    private fun LivestreamGiveawayHighlightEvent.SingleEvent.Launched.toGiveawayLaunchEvent(
        giveaways: List<LivestreamGiveaway>,
    ): GiveawayEvent? {
        // A launch for a giveaway not yet in the set clears the widget with Reset(null) rather
        // than being dropped.
        val giveaway = giveawayEntity.toGiveaway(giveaways) ?: return GiveawayEvent.Reset(null)
        return when {
            // Answered is checked before the wined flag, so a giveaway the viewer answered still
            // maps to Answered even after it was unhighlighted.
            dataStore.isGiveawayAnswered(giveaway.id) -> {
                GiveawayEvent.Giveaway.Answered(
                    giveaway = giveaway,
                )
            }
            dataStore.isGiveawayWined(giveaway.id) -> {
                GiveawayEvent.Reset(null)
            }
            else -> {
                GiveawayEvent.Giveaway.Launched(
                    giveaway = giveaway,
                )
            }
        }
    }

    private fun LivestreamGiveawayHighlightEvent.SingleEvent.Highlighted.toGiveawayPinnedEvent(
        giveaways: List<LivestreamGiveaway>,
    ): GiveawayEvent? {
        val giveaway = giveawayEntity.toGiveaway(giveaways) ?: return GiveawayEvent.Reset(null)

        return when {
            // An id stored by toGiveawayUnPinnedEvent stops a later highlight from pinning it
            // again; for example, unhighlight then highlight of the same id gives Reset(null).
            dataStore.isGiveawayWined(giveaway.id) -> GiveawayEvent.Reset(null)
            else -> {
                GiveawayEvent.Giveaway.Pinned(
                    giveaway = giveaway,
                )
            }
        }
    }

    private fun LivestreamGiveawayHighlightEvent.ResetEvent.toGiveawayResetEvent(
        giveaways: List<LivestreamGiveaway>,
    ): GiveawayEvent? {
        // A missing highlighted entity, a non-giveaway entity or an unknown id gives null, which
        // observeEvents filters out.
        return this.highlightedGiveawayEntity
            ?.toGiveaway(giveaways)
            ?.let { giveaway ->
                val lastHidden = when {
                    // Null winners restores the giveaway as Launched; with winners it comes back
                    // as Pinned, carrying the entity's winners.
                    giveaway.winners == null -> {
                        // The return inside let exits toGiveawayResetEvent itself, skipping the
                        // Reset built below.
                        if (dataStore.isGiveawayAnswered(giveaway.id)) {
                            // An already answered giveaway is emitted as is, not wrapped in a reset
                            return GiveawayEvent.Giveaway.Answered(
                                giveaway = giveaway,
                            )
                        } else {
                            GiveawayEvent.Giveaway.Launched(giveaway = giveaway)
                        }
                    }
                    else -> {
                        GiveawayEvent.Giveaway.Pinned(
                            giveaway = giveaway,
                        )
                    }
                }
                GiveawayEvent.Reset(
                    pinnedGiveaway = lastHidden,
                )
            }
    }

    private fun LivestreamGiveawayHighlightEvent.SingleEvent.UnHighlighted.toGiveawayUnPinnedEvent(
        giveaways: List<LivestreamGiveaway>,
    ): GiveawayEvent.Giveaway.UnPinned? {
        // The id is stored before the lookup, so it is recorded even when the giveaway is not in
        // the set and no UnPinned event is emitted; later Highlighted events for it, and Launched
        // events unless answered, map to Reset(null).
        dataStore.storeGiveawayWined(giveawayEntity.id)
        val giveaway = giveawayEntity.toGiveaway(giveaways)

        return giveaway?.let { giveawayNonNull ->
            GiveawayEvent.Giveaway.UnPinned(
                giveaway = giveawayNonNull,
            )
        }
    }

    /**
     * Both Success and AlreadyAnswered mark the id answered in the data store, which later makes
     * Launched and winner-less Reset events for it map to Answered.
     */
    override suspend fun sendGiveawayAnswer(
        id: String,
        email: String,
        name: String,
    ): SendGiveawayAnswerResult {
        // The answer is recorded only once the server has it, so a failed send can be retried.
        return when (
            val result =
                livestreamGiveawayDataSource.giveawayInteract(
                    id = id,
                    email = email,
                    name = name,
                )
        ) {
            is LivestreamGiveawayInteractResult.Success -> SendGiveawayAnswerResult.Success
            is LivestreamGiveawayInteractResult.Failure.TimeOut -> {
                SendGiveawayAnswerResult.Failed(cause = "Time out")
            }
            is LivestreamGiveawayInteractResult.Failure.NoConnection -> {
                SendGiveawayAnswerResult.Failed(cause = "No connection")
            }
            is LivestreamGiveawayInteractResult.Failure.UnknownError -> {
                // Only this exact cause text is treated as a duplicate answer; any other unknown
                // error is passed on as Failed with its cause.
                if (result.cause == "Already responded") {
                    SendGiveawayAnswerResult.AlreadyAnswered
                } else {
                    SendGiveawayAnswerResult.Failed(cause = result.cause)
                }
            }
        }.also { if (it !is SendGiveawayAnswerResult.Failed) dataStore.storeGiveawayAnswered(id) }
    }

    private fun LivestreamEntity.toGiveaway(giveaways: List<LivestreamGiveaway>): Interaction.Giveaway? {
        return if (this is LivestreamEntity.GiveawayEntity) {
            // Winners come from the event's entity, not from the stored giveaway, so the same
            // giveaway can map with different winners on different events.
            val giveaway = giveaways.find { it.id == this.id } ?: return null
            giveaway.toLivestreamGiveaway(this.winners)
        } else {
            null
        }
    }

    internal companion object {
        private fun LivestreamGiveaway.toLivestreamGiveaway(
            winners: List<String>?,
        ): Interaction.Giveaway {
            // Arguments are positional, so their order must match the Interaction.Giveaway
            // constructor.
            return Interaction.Giveaway(
                id,
                prompt,
                giveawayCelebrationEmoji,
                winners,
                termsAndConditions,
            )
        }
    }
}
