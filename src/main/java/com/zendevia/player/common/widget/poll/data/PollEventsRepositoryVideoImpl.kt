/*
 * Exposes the poll attached to one video as a stream of poll events and sends the viewer's answer
 * for it. observeEvents must run first: it reads the video's first poll from the feed repository,
 * caches it in poll and seeds the shared pollsFlow from the locally stored answer, fetching the
 * tally when one exists. pollInteract checks the answer against that cached poll, submits it
 * through the service, records the choice in the data store and republishes the flow. Both run on
 * the IO dispatcher, and every published tally passes through copyWithSelectedOption so the
 * viewer's option is flagged.
 */
package com.zendevia.player.common.widget.poll.data

import com.zendevia.common.Interaction.Poll
import com.zendevia.common.feed.Video
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.PlayerLogger
import com.zendevia.player.common.widget.poll.data.datastore.PollInteractedDataStore
import com.zendevia.player.common.widget.poll.data.model.PollSubmitResult
import com.zendevia.player.common.widget.poll.data.model.PollTallyFetchResult
import com.zendevia.player.common.widget.poll.data.service.PollInteractionService
import com.zendevia.player.common.widget.poll.domain.PollEventsRepository
import com.zendevia.player.common.widget.poll.domain.SendPollInteractionResult
import com.zendevia.player.common.widget.poll.domain.model.PollEvent
import com.zendevia.player.common.widget.poll.domain.model.PollEvent.Poll.Ended
import com.zendevia.player.common.widget.poll.domain.model.PollEvent.Poll.Launched
import com.zendevia.player.common.widget.poll.domain.model.PollEvent.Reset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class PollEventsRepositoryVideoImpl(
    private val videoId: String,
    private val playerFeedElementRepository: PlayerFeedElementRepository,
    private val service: PollInteractionService,
    private val dataStore: PollInteractedDataStore,
    private val logger: PlayerLogger
) : PollEventsRepository {

    /**
     * Set only by observeEvents; until then every pollInteract call fails with "Poll not found".
     */
    private var poll: Poll? = null
    /**
     * Single state shared by both public methods; it stays null until observeEvents assigns a
     * first event.
     */
    private val pollsFlow = MutableStateFlow<PollEvent?>(null)

    override suspend fun observeEvents(): Flow<PollEvent?> {
        return withContext(Dispatchers.IO) {
            // A missing feed element throws instead of emitting an event, so the caller gets the
            // exception from observeEvents.
            val interactions = (playerFeedElementRepository.getFeedElementById(videoId)
                ?: throw IllegalArgumentException("Feed element not found"))
                .let { (it as? Video)?.interactions }
            // Elements that are not videos or have no interactions carry no poll
            val pollInteraction = interactions?.filterIsInstance<Poll>()?.firstOrNull()
            // Overwrites any earlier poll, so a later call that finds no poll also makes
            // pollInteract fail.
            poll = pollInteraction
            when {
                pollInteraction == null -> pollsFlow.value = Reset(null)

                else -> {
                    val selectedOption = dataStore.getPollSelectedOption(pollInteraction.id)
                    when {
                        // No stored answer means the viewer has not voted yet, so the poll is
                        // offered as launched.
                        selectedOption == null -> pollsFlow.value = Reset(Launched(pollInteraction))
                        else -> {
                            // A stored answer shows results instead; if the tally fetch fails the
                            // widget resets to nothing rather than offering the vote again.
                            val poll = fetchPollTally(pollInteraction, selectedOption)
                            pollsFlow.value = when {
                                poll != null -> Ended(poll)
                                else -> Reset(null)
                            }
                        }
                    }
                }
            }
            // Every call returns a read-only view of the same flow, so collectors from earlier
            // calls also receive the new value.
            pollsFlow.asStateFlow()
        }
    }

    override suspend fun pollInteract(
        id: String,
        selectedOption: String
    ): SendPollInteractionResult {
        return withContext(Dispatchers.IO) {
            val pollInteraction = poll ?: return@withContext SendPollInteractionResult.Failed("Poll not found")
            // Only the poll cached by observeEvents can be answered; any other id is rejected
            // before reaching the service.
            if (pollInteraction.id != id) {
                return@withContext SendPollInteractionResult.Failed("Poll id mismatch")
            }
            when (val result = service.submitInteraction(pollInteraction, selectedOption)) {
                is PollSubmitResult.Success -> {
                    // store selected option
                    dataStore.storePollSelectedOption(id, selectedOption)
                    // publish the tally with the selected option
                    pollsFlow.value = Ended(
                        poll = result.pollTally.copyWithSelectedOption(selectedOption)
                    )
                    SendPollInteractionResult.Success
                }

                // The server already holds an answer, so the selection is still saved, and the
                // tally is fetched because this result carries none.
                PollSubmitResult.AlreadyAnswered -> {
                    // store selected option
                    dataStore.storePollSelectedOption(id, selectedOption)
                    // fetch poll
                    val poll = fetchPollTally(pollInteraction, selectedOption)
                    pollsFlow.value = when {
                        poll != null -> Ended(poll)
                        else -> Reset(null)
                    }
                    SendPollInteractionResult.AlreadyAnswered
                }

                is PollSubmitResult.Failed -> {
                    // Nothing is stored and the flow keeps its previous value, so the poll stays
                    // open for another try.
                    SendPollInteractionResult.Failed(
                        cause = result.throwable?.message ?: "Unknown error"
                    )
                }
            }
        }
    }

    private suspend fun fetchPollTally(poll: Poll, selectedOption: String): Poll? {
        return when (val result = service.fetchTally(poll)) {
            is PollTallyFetchResult.Success -> {
                result.pollTally
                    .copyWithSelectedOption(selectedOption)
            }

            is PollTallyFetchResult.Failed -> {
                // The failure is only logged; the null return lets each caller choose Reset
                // instead of Ended.
                logger.w(
                    message = "Error fetching poll tally",
                    throwable = result.throwable
                )
                null
            }
        }
    }

    private fun Poll.copyWithSelectedOption(selectedOption: String): Poll {
        val options = this.options.map {
            // Matches by text, not id: with options "Yes" and "No" and selectedOption "No", only
            // "No" gets isSelected true. Text matching no option leaves all unselected, and
            // duplicate texts are all flagged.
            it.copy(isSelected = it.text == selectedOption)
        }
        return this.copy(options = options)
    }
}
