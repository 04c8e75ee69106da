/*
 * Turns livestream poll data and highlight events into poll widget events, and sends a viewer's
 * vote. observeEvents pairs the latest list of incoming polls with the latest highlight event. On
 * each emission it folds those polls into the shared polls set by id, then maps the current event
 * against that set. Highlighted events become Launched (or an empty Reset if the poll is unknown),
 * unhighlighted ones become Ended at most once per poll id, and reset events carry the highlighted
 * poll if it is known. Selected options are read from the data store, which pollInteract writes
 * before it calls the data source.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.data

import com.zendevia.channelconn.LivestreamEntity
import com.zendevia.channelconn.poll.LivestreamPoll
import com.zendevia.channelconn.poll.LivestreamPollDataSource
import com.zendevia.channelconn.poll.LivestreamPollHighlightEvent
import com.zendevia.channelconn.poll.LivestreamPollInteractResult
import com.zendevia.channelconn.poll.LivestreamPollOption
import com.zendevia.channelconn.poll.LivestreamPollTally
import com.zendevia.common.Interaction
import com.zendevia.player.common.widget.poll.data.datastore.PollInteractedDataStore
import com.zendevia.player.common.widget.poll.domain.PollEventsRepository
import com.zendevia.player.common.widget.poll.domain.SendPollInteractionResult
import com.zendevia.player.common.widget.poll.domain.model.PollEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

internal class PollEventsRepositoryLiveImpl(
    private val livestreamPollDataSource: LivestreamPollDataSource,
    private val dataStore: PollInteractedDataStore,
) : PollEventsRepository {

    /**
     * Set of polls seen so far; a poll arriving again with the same id replaces the earlier copy.
     */
    private val polls = mutableSetOf<LivestreamPoll>()
    /**
     * Ids of polls that have already produced an Ended event; nothing removes them, so they last
     * as long as this repository.
     */
    private val unHighlightedPollIds = mutableSetOf<String>()

    /**
     * Initial polls arrive as a list and new polls one at a time, so each new poll is wrapped in a
     * one-item list to give both sources the same type for combine.
     */
    private val pollsFlow = merge(
        livestreamPollDataSource.initialPollsFlow,
        livestreamPollDataSource.newPollFlow.map { listOf(it) },
    )

    /**
     * Each option's tally comes from the highlight tally first, then the poll's own tally, then 0.
     * For example, with highlight {"A":5} and poll {"A":2,"B":3}, A gets 5 and B gets 3. The total
     * uses the highlight total whenever a highlight tally is present.
     */
    private fun toLivestreamPoll(
        livestreamPoll: LivestreamPoll,
        highlightTally: LivestreamPollTally?,
        pollSelectedOption: String?,
    ): Interaction.Poll = Interaction.Poll(
        id = livestreamPoll.id,
        prompt = livestreamPoll.prompt,
        options = livestreamPoll.options
            .map { option ->
                val tally = highlightTally?.optionTally?.get(option.text)
                    ?: livestreamPoll.tally.optionTally[option.text] ?: 0

                // Options are matched by their text, both for tallies and for the stored
                // selection.
                toLivestreamPollOption(
                    livestreamPollOption = option,
                    tally = tally,
                    isSelected = pollSelectedOption == option.text,
                )
            },
        total = highlightTally?.total ?: livestreamPoll.tally.total,
    )

    private fun toLivestreamPollOption(
        livestreamPollOption: LivestreamPollOption,
        tally: Int,
        isSelected: Boolean,
    ): Interaction.Poll.PollOption = Interaction.Poll.PollOption(
        text = livestreamPollOption.text,
        isSelected = isSelected,
        tally = tally,
    )

    private fun toPoll(
        entity: LivestreamEntity,
        polls: List<LivestreamPoll>,
        pollSelectedOption: String?,
    ): Interaction.Poll? {
        // Yields null for non-poll entities and for poll ids not yet in the known polls, leaving
        // the fallback to each caller.
        return when (entity) {
            is LivestreamEntity.PollEntity -> polls.find { it.id == entity.id }
                ?.let { toLivestreamPoll(it, entity.tally, pollSelectedOption) }

            else -> null
        }
    }

    private fun toPollEndedEvent(
        event: LivestreamPollHighlightEvent.SingleEvent.UnHighlighted,
        polls: List<LivestreamPoll>,
    ): PollEvent.Poll.Ended? {
        // An ended event is emitted only once per poll
        if (unHighlightedPollIds.contains(event.pollEntity.id)) {
            return null
        }

        // Marked only once the poll is found, so a poll not yet known still gets its ended event
        // when it becomes known.
        val pollSelectedOption = dataStore.getPollSelectedOption(event.pollEntity.id)

        return toPoll(
            entity = event.pollEntity,
            polls = polls,
            pollSelectedOption = pollSelectedOption,
        )?.let {
            unHighlightedPollIds.add(event.pollEntity.id)
            PollEvent.Poll.Ended(it)
        }
    }

    /**
     * Any other event type maps to null, which observeEvents emits unchanged.
     */
    private fun toPollEvent(
        event: LivestreamPollHighlightEvent,
        polls: List<LivestreamPoll>,
    ): PollEvent? = when (event) {
        is LivestreamPollHighlightEvent.SingleEvent.Highlighted -> {
            toPollLaunchedEvent(event, polls)
        }

        is LivestreamPollHighlightEvent.SingleEvent.UnHighlighted -> {
            toPollEndedEvent(event, polls)
        }

        is LivestreamPollHighlightEvent.ResetEvent -> {
            toPollResetEvent(event, polls)
        }

        else -> null
    }

    private fun toPollLaunchedEvent(
        event: LivestreamPollHighlightEvent.SingleEvent.Highlighted,
        polls: List<LivestreamPoll>,
    ): PollEvent {
        val pollSelectedOption = dataStore.getPollSelectedOption(event.pollEntity.id)

        // A highlighted poll that is not known yet produces a Reset with no poll rather than a
        // Launched event.
        return toPoll(
            entity = event.pollEntity,
            polls = polls,
            pollSelectedOption = pollSelectedOption,
        )?.let { PollEvent.Poll.Launched(it) } ?: PollEvent.Reset(null)
    }

    private fun toPollResetEvent(
        event: LivestreamPollHighlightEvent.ResetEvent,
        polls: List<LivestreamPoll>,
    ): PollEvent.Reset {
        // A reset without a highlighted entity, or whose poll is not known yet, gives Reset(null).
        val pollEvent = event.highlightedPollEntity?.let {
            toPoll(
                entity = it,
                polls = polls,
                pollSelectedOption = dataStore.getPollSelectedOption(it.id),
            )
        }?.let { PollEvent.Poll.Launched(it) }

        return PollEvent.Reset(pollEvent)
    }

    override suspend fun observeEvents(): Flow<PollEvent?> {
        // combine emits only after both flows have emitted once. After that it reruns whenever
        // either flow emits, so the latest highlight event is mapped again against the updated
        // set. distinctUntilChanged then drops any result equal to the previous one.
        return combine(
            pollsFlow,
            livestreamPollDataSource.pollHighlightEventFlow,
        ) { polls, event ->
            this.polls.removeAll { old -> polls.any { it.id == old.id } }
            this.polls += polls

            toPollEvent(event, this.polls.toList())
        }.distinctUntilChanged()
    }

    override suspend fun pollInteract(
        id: String,
        selectedOption: String,
    ): SendPollInteractionResult {
        // The choice is stored before the send and whatever its outcome, so later events show this
        // option as selected even if the send fails.
        dataStore.storePollSelectedOption(id, selectedOption)

        return when (val result = livestreamPollDataSource.pollInteract(id, selectedOption)) {
            LivestreamPollInteractResult.Success -> SendPollInteractionResult.Success
            // Known failures become fixed messages, while an unknown error passes its cause
            // through.
            LivestreamPollInteractResult.Failure.TimeOut -> SendPollInteractionResult.Failed("Time out")
            LivestreamPollInteractResult.Failure.NoConnection -> SendPollInteractionResult.Failed("No connection")
            is LivestreamPollInteractResult.Failure.UnknownError -> SendPollInteractionResult.Failed(result.cause)
        }
    }
}
