/*
 * Models the interactions in a livestream details payload as a closed set of variants: poll,
 * question, giveaway, link and a field-less Unknown. Each field is bound to the payload key named
 * in its SerializedName annotation.
 */
package com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.model

import com.zendevia.gson.annotations.SerializedName

sealed interface LivestreamDetailsInteractionRemoteModel {

    /**
     * Poll keeps its options list and a separate tally, which maps string keys to integer counts.
     */
    data class Poll(
        @SerializedName("id") val id: String,
        @SerializedName("options") val options: List<LivestreamDetailsPollOptionRemoteModel>,
        @SerializedName("prompt") val prompt: String,
        @SerializedName("tally") val tally: Map<String, Int>,
    ) : LivestreamDetailsInteractionRemoteModel

    data class Question(
        @SerializedName("id") val id: String,
        @SerializedName("prompt") val prompt: String,
        @SerializedName("collectEmail") val collectEmail: Boolean,
    ) : LivestreamDetailsInteractionRemoteModel

    /**
     * Winners are read from the interaction_results key, not from a key named winners.
     */
    data class Giveaway(
        @SerializedName("id") val id: String,
        @SerializedName("interaction_results") val winners: List<LivestreamDetailsGiveawayWinnerRemoteModel>,
        @SerializedName("prompt") val prompt: String,
        @SerializedName("giveaway_celebration_emoji") val giveawayCelebrationEmoji: String,
    ) : LivestreamDetailsInteractionRemoteModel

    /**
     * Only url is nullable here, so a link may lack an interactive_url.
     */
    data class Link(
        @SerializedName("id") val id: String,
        @SerializedName("prompt") val prompt: String,
        @SerializedName("interactive_url") val url: String?,
    ) : LivestreamDetailsInteractionRemoteModel

    object Unknown : LivestreamDetailsInteractionRemoteModel
}
