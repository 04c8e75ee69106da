/*
 * Holds a livestream's replay URL and an optional skipsTo value, with a fixed fragment selecting
 * both for LivestreamRemoteModel's replay selection.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.GqlField
import com.zendevia.gql.gqlFragment
import com.zendevia.gson.annotations.SerializedName

data class LivestreamReplayRemoteModel(
    @SerializedName("replayUrl")
    val replayUrl: String,
    @SerializedName("skipsTo")
    val skipsTo: Double?
) {
    companion object {
        val gqlFragment: GqlField = gqlFragment {
            field("replayUrl")
            field("skipsTo")
        }
    }
}
