/*
 * Turns replayed livestream actions into giveaway events for the replay player. observeEvents
 * first fetches the livestream detail and keeps its giveaway interactions in a list. It then maps
 * the replay action flow by matching highlighted or unhighlighted entities against that list by
 * id. A reset event replays earlier actions to decide whether a giveaway is still pinned, and
 * answering a giveaway throws during replay.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.giveaway.data

import com.zendevia.common.Interaction
import com.zendevia.player.common.widget.giveaway.domain.GiveawayEventsRepository
import com.zendevia.player.common.widget.giveaway.domain.SendGiveawayAnswerResult
import com.zendevia.player.common.widget.giveaway.domain.model.GiveawayEvent
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.model.LivestreamDetailResult
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions.LivestreamReplayAction
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.ReplayEvent
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

internal class GiveawayEventsRepositoryReplayImpl(
    private val streamableId: String,
    private val livestreamDetailsRepository: LivestreamDetailsRepository,
    private val replayActionsRepository: LivestreamReplayActionsRepository,
    private val logger: LivestreamLogger
) : GiveawayEventsRepository {

    /**
     * Written by loadGiveaways and read by every mapping call; if the detail fetch fails it stays
     * empty, so no action matches and nothing is emitted except resets.
     */
    private var giveaways = listOf<Interaction.Giveaway>()

    private suspend fun loadGiveaways() {
        withContext(Dispatchers.IO) {
            when (val result = livestreamDetailsRepository.getLivestreamDetail(streamableId)) {
                is LivestreamDetailResult.Failed -> {
                    logger.e("Error fetching livestream detail", throwable = result.throwable)
                }

                is LivestreamDetailResult.Success -> {
                    val giveaways = mutableListOf<Interaction.Giveaway>()
                    result.livestreamDetail.interactions.forEach {
                        if (it is Interaction.Giveaway) {
                            giveaways.add(it)
                        }
                    }
                    // The qualifier assigns the field instead of the local list that shadows it.
                    this@GiveawayEventsRepositoryReplayImpl.giveaways = giveaways
                }
            }
        }
    }

    private fun mapToGiveawayEvent(action: LivestreamReplayAction): GiveawayEvent? {
        return when (action) {
            is LivestreamReplayAction.HighlightEntity -> {
                // Only entities whose id matches a loaded giveaway produce an event, so other
                // highlighted entities are dropped.
                giveaways.find { it.id == action.entity.id }?.let { giveaway ->
                    GiveawayEvent.Giveaway.Pinned(giveaway)
                }
            }

            is LivestreamReplayAction.UnhighlightEntity -> {
                giveaways.find { it.id == action.entity.id }?.let {
                    // Unhighlighting a known giveaway clears it, and the reset carries no
                    // giveaway.
                    GiveawayEvent.Reset(null)
                }
            }

            else -> null
        }
    }

    private fun ReplayEvent<out LivestreamReplayAction>.toGiveawayEvent(): GiveawayEvent? {
        return when (this) {
            is ReplayEvent.NewEvent -> {
                mapToGiveawayEvent(data)
            }

            is ReplayEvent.ResetEvent -> {
                // Earlier actions [Highlight g1, Unhighlight g1] map to [Pinned, Reset], so the
                // last one fails the cast and a Reset is emitted; [Highlight g1] alone gives
                // Pinned(g1).
                previousData.toLaunchedGiveawayEvent() ?: GiveawayEvent.Reset(null)
            }
        }
    }

    // The most recent mapped action decides whether a giveaway is still pinned
    private fun List<LivestreamReplayAction>.toLaunchedGiveawayEvent(): GiveawayEvent.Giveaway.Pinned? {
        // Actions that are not about a known giveaway are dropped first, and an empty result gives
        // null.
        return mapNotNull { mapToGiveawayEvent(it) }.lastOrNull() as? GiveawayEvent.Giveaway.Pinned
    }

    override suspend fun observeEvents(): Flow<GiveawayEvent> {
        // This must finish before the flow is built, because the mapping reads the list; each call
        // fetches it again.
        loadGiveaways()
        return replayActionsRepository.getActionsFlow().mapNotNull {
            it.toGiveawayEvent()
        }
    }

    override suspend fun sendGiveawayAnswer(
        id: String,
        email: String,
        name: String
    ): SendGiveawayAnswerResult {
        // This throws IllegalStateException and never returns a result.
        error("Cannot interact with giveaway on replay!")
    }
}
