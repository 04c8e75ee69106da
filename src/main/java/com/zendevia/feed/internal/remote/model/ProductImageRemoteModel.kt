/*
 * Gson-mapped product image, with a GraphQL fragment requesting exactly its four serialized fields
 * so query results deserialize directly into it.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.GqlField
import com.zendevia.gql.gqlFragment
import com.zendevia.gson.annotations.SerializedName

data class ProductImageRemoteModel(
    @SerializedName("externalId") val externalId: String?,
    @SerializedName("id") val id: String,
    @SerializedName("position") val position: Int?,
    @SerializedName("url") val url: String
) {
    companion object {
        /**
         * Each selected name matches a SerializedName key.
         */
        val gqlFragment: GqlField = gqlFragment {
            field("externalId")
            field("id")
            field("position")
            field("url")
        }
    }
}
