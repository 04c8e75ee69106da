/*
 * Holds one giveaway; description and terms may be null.
 */
package com.zendevia.channelconn.giveaway

data class LivestreamGiveaway(
    val id: String,
    val prompt: String,
    val description: String?,
    val giveawayCelebrationEmoji: String,
    val termsAndConditions: String?
)
