/*
 * Models one product unit received from the remote GraphQL API, with each property read from the
 * JSON key named in its SerializedName annotation. The companion fragment requests those same
 * keys, so a key added to the class also needs a matching entry in the fragment.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.GqlField
import com.zendevia.gql.gqlFragment
import com.zendevia.gson.annotations.SerializedName

internal data class ProductUnitRemoteModel(
    @SerializedName("externalId") val externalId: String?,
    @SerializedName("id") val id: String,
    @SerializedName("image") val image: ProductImageRemoteModel?,
    @SerializedName("name") val name: String?,
    @SerializedName("options") val options: List<ProductUnitOptionRemoteModel>,
    @SerializedName("originalPrice") val originalPrice: MoneyRemoteModel?,
    @SerializedName("position") val position: Int,
    @SerializedName("price") val price: MoneyRemoteModel,
    @SerializedName("url") val url: String
) {

    companion object {
        val gqlFragment: GqlField = gqlFragment {
            field("externalId")
            field("id")
            // Nested objects pull in their own models' fragments, so for example price and
            // originalPrice both request whatever MoneyRemoteModel's fragment selects.
            fragment("image", ProductImageRemoteModel.Companion.gqlFragment)
            field("name")
            fragment("options", ProductUnitOptionRemoteModel.Companion.gqlFragment)
            fragment("originalPrice", MoneyRemoteModel.Companion.gqlFragment)
            field("position")
            fragment("price", MoneyRemoteModel.Companion.gqlFragment)
            field("url")
        }
    }
}
