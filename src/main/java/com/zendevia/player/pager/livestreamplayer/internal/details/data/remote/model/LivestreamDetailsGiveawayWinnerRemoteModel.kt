/*
 * Holds one giveaway winner, read from the JSON key name, its only field.
 */
package com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.model

import com.zendevia.gson.annotations.SerializedName

data class LivestreamDetailsGiveawayWinnerRemoteModel(
    @SerializedName("name")
    val name: String,
)
