package com.zendevia.channelconn.poll

import flow.Flow2

/**
 * Separate streams for existing polls, newly created polls and highlight changes.
 */
internal interface LivestreamPollDataSource {
    val initialPollsFlow: Flow2<List<LivestreamPoll>>
    val newPollFlow: Flow2<LivestreamPoll>
    val pollHighlightEventFlow: Flow2<LivestreamPollHighlightEvent>

    /**
     * Submits one vote for a poll and reports success or a typed failure.
     */
    suspend fun pollInteract(
        id: String,
        selectedOption: String
    ): LivestreamPollInteractResult
}
