/*
 * Supplies poll data as flows (the starting list of polls, each new poll, and highlight changes)
 * and submits an option choice for a poll id, returning a result.
 */
package com.zendevia.channelconn.poll

import kotlinx.coroutines.flow.Flow

internal interface LivestreamPollDataSource {
    val initialPollsFlow: Flow<List<LivestreamPoll>>
    val newPollFlow: Flow<LivestreamPoll>
    val pollHighlightEventFlow: Flow<LivestreamPollHighlightEvent>

    suspend fun pollInteract(
        id: String,
        selectedOption: String
    ): LivestreamPollInteractResult
}
