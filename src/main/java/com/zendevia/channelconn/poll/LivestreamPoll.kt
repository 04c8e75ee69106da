/*
 * Holds one poll: its id, prompt text, options and current vote tally.
 */
package com.zendevia.channelconn.poll

internal data class LivestreamPoll(
    val id: String,
    val prompt: String,
    val options: List<LivestreamPollOption>,
    val tally: LivestreamPollTally
)
