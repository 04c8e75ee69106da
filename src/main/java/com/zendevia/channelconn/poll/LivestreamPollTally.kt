/*
 * Holds vote counts keyed by a string, plus a separate total count.
 */
package com.zendevia.channelconn.poll

data class LivestreamPollTally(val optionTally: Map<String, Int>, val total: Int)
