/*
 * Both flags are nullable, so a response may omit either.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.GqlField
import com.zendevia.gson.annotations.SerializedName

/** Chat settings of a livestream. */
internal data class LivestreamConfigRemoteModel(
    @SerializedName("chatEnabled") val chatEnabled: Boolean?,
    @SerializedName("displayChatInReplay") val displayChatInReplay: Boolean?,
) {
    /**
     * Query builders get the requested fields here without needing an instance.
     */
    companion object {
        val gqlFragment: GqlField = LivestreamConfigGqlFragment
    }
}
