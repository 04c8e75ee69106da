/*
 * Wraps one provider enum read from the "name" field, and builders take its query fields from the
 * companion.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.GqlField
import com.zendevia.gson.annotations.SerializedName

internal data class LivestreamProviderInfoRemoteModel(
    @SerializedName("name") val name: LivestreamProviderRemoteModel,
) {
    companion object {
        val gqlFragment: GqlField = LivestreamProviderInfoGqlFragment
    }
}
