/*
 * Ties a start offset and an optional end offset to a product, and pairs them with a GraphQL
 * fragment that nests the product's own fragment.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.GqlField
import com.zendevia.gql.gqlFragment
import com.zendevia.gson.annotations.SerializedName

internal data class KeyMomentRemoteModel(
    @SerializedName("endOffset") val endOffset: Double?,
    @SerializedName("product") val product: ProductRemoteModel,
    @SerializedName("startOffset") val startOffset: Double,
    @SerializedName("title") val title: String?,
) {

    companion object {
        val gqlFragment: GqlField = gqlFragment {
            // Only endOffset may be null here, so an entry can carry a start point with no end.
            field("endOffset")
            fragment("product", ProductRemoteModel.gqlFragment)
            field("startOffset")
            field("title")
        }
    }
}
