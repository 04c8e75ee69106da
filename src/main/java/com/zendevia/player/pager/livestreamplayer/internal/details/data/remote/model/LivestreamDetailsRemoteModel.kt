/*
 * The top-level livestream details payload, holding the disabled entities and the interactions,
 * each list bound to the key in its annotation.
 */
package com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.model

import com.zendevia.gson.annotations.SerializedName

data class LivestreamDetailsRemoteModel(
    @SerializedName("disabled_entities") val disabledEntities: List<LivestreamDetailsDisabledEntityRemoteModel>,
    @SerializedName("interactions") val interactions: List<LivestreamDetailsInteractionRemoteModel>,
)
