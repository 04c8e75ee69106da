/*
 * Supplies poll events for a livestream replay by turning recorded replay actions into poll
 * events. observeEvents first loads the stream's polls into the shared polls list, restoring any
 * locally stored selected option, and then maps the replay action flow through toPollEvent, which
 * looks each action's entity up in that list. A highlight of a known poll becomes an Ended event,
 * and an unhighlight becomes a Reset. A replay reset re-emits the last Ended event from the
 * earlier actions. pollInteract always throws.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.data

import com.zendevia.common.Interaction
import com.zendevia.player.common.widget.poll.domain.PollEventsRepository
import com.zendevia.player.common.widget.poll.domain.SendPollInteractionResult
import com.zendevia.player.common.widget.poll.domain.model.PollEvent
import com.zendevia.player.common.widget.poll.data.datastore.PollInteractedDataStore
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.model.LivestreamDetailResult
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions.LivestreamReplayAction
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.ReplayEvent
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.withContext

internal class PollEventsRepositoryReplayImpl(
    private val streamableId: String,
    private val livestreamDetailsRepository: LivestreamDetailsRepository,
    private val pollInteractedDataStore: PollInteractedDataStore,
    private val replayActionsRepository: LivestreamReplayActionsRepository,
    private val logger: LivestreamLogger
) : PollEventsRepository {

    /**
     * Filled by loadPolls. It stays empty if the detail fetch fails, and then mapToPollEvent finds
     * no match and every action maps to null.
     */
    private var polls = listOf<Interaction.Poll>()

    /**
     * Marks only options whose text equals selectedOption. For example, options A and B with "B"
     * give A unselected and B selected, while a text matching neither clears both.
     */
    private fun Interaction.Poll.copyWithSelectedOption(selectedOption: String): Interaction.Poll {
        return copy(
            options = options.map { option ->
                option.copy(isSelected = option.text == selectedOption)
            }
        )
    }

    private suspend fun loadPolls() {
        withContext(Dispatchers.IO) {
            val result = livestreamDetailsRepository.getLivestreamDetail(streamableId)
            when (result) {
                is LivestreamDetailResult.Failed -> logger.e(
                    message = "Error fetching livestream detail",
                    throwable = result.throwable
                )

                is LivestreamDetailResult.Success -> {
                    // Keeps only Poll interactions, in detail order. Polls without a stored choice
                    // are kept unchanged.
                    polls = result.livestreamDetail.interactions
                        .filterIsInstance<Interaction.Poll>()
                        .map { pollInteraction ->
                            val selectedOption =
                                pollInteractedDataStore.getPollSelectedOption(pollInteraction.id)
                            if (selectedOption != null) {
                                pollInteraction.copyWithSelectedOption(selectedOption)
                            } else {
                                pollInteraction
                            }
                        }
                }
            }
        }
    }

    private fun mapToPollEvent(action: LivestreamReplayAction): PollEvent? {
        return when (action) {
            is LivestreamReplayAction.HighlightEntity -> {
                polls.find { poll -> poll.id == action.entity.id }
                    ?.let { poll ->
                        PollEvent.Poll.Ended(
                            poll = poll
                        )
                    }
            }

            is LivestreamReplayAction.UnhighlightEntity -> {
                polls.find { it.id == action.entity.id }
                    ?.let {
                        // The poll that was found is not used; a match only decides whether a
                        // Reset is emitted.
                        PollEvent.Reset(launchedPoll = null)
                    }
            }

            else -> null
        }
    }

    private fun List<LivestreamReplayAction>.toLaunchedPollEvent(): PollEvent.Poll.Ended? {
        // Only the last mappable action counts, and only if it is an Ended event. For example,
        // [highlight p1, unhighlight p1] ends in a Reset, so the result is null.
        return mapNotNull {
            mapToPollEvent(it)
        }.lastOrNull() as? PollEvent.Poll.Ended
    }

    internal fun ReplayEvent<out LivestreamReplayAction>.toPollEvent(): PollEvent? {
        return when (this) {
            is ReplayEvent.NewEvent -> {
                mapToPollEvent(data)
            }

            is ReplayEvent.ResetEvent -> {
                // When the earlier data does not end in an Ended event, the view is reset with no
                // launched poll.
                previousData.toLaunchedPollEvent() ?: PollEvent.Reset(launchedPoll = null)
            }
        }
    }

    override suspend fun observeEvents(): Flow<PollEvent> {
        // Must finish before the flow is built so that lookups see the loaded list. Each call
        // reloads and replaces polls.
        loadPolls()

        return replayActionsRepository
            .getActionsFlow()
            .mapNotNull { it.toPollEvent() }
    }

    override suspend fun pollInteract(
        id: String,
        selectedOption: String
    ): SendPollInteractionResult {
        throw IllegalStateException("Cannot interact with poll on replay!")
    }
}
