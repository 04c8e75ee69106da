/*
 * Models a remote subtitle entry and its GraphQL fragment; the fragment's field names mirror the
 * @SerializedName keys, so a new property needs adding in both places.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.GqlField
import com.zendevia.gql.gqlFragment
import com.zendevia.gson.annotations.SerializedName

internal data class SubtitleRemoteModel(
    @SerializedName("key")
    val key: String,
    @SerializedName("locale")
    val locale: String,
    @SerializedName("url")
    val url: String
) {
    companion object {
        /**
         * [Subtitle] GraphQL fragment.
         */
        val gqlFragment: GqlField = gqlFragment {
            // Scalar fields
            field("key")
            field("locale")
            field("url")
        }
    }
}
