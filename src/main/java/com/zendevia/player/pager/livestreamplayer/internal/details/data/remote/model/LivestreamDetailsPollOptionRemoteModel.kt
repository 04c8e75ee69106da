/*
 * Holds one poll option's display text, read from the payload's text key.
 */
package com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.model

import com.zendevia.gson.annotations.SerializedName

data class LivestreamDetailsPollOptionRemoteModel(
    @SerializedName("text") val text: String,
)
