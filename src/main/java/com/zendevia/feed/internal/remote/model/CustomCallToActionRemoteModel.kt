/*
 * Pairs a call-to-action entry, decoded by Gson from the JSON keys on its fields, with a GraphQL
 * fragment that requests those same keys.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.GqlField
import com.zendevia.gql.gqlFragment
import com.zendevia.gson.annotations.SerializedName

internal data class CustomCallToActionRemoteModel(
    @SerializedName("target") val target: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("titleTranslation") val titleTranslation: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("hidePrimary") val hidePrimary: Boolean
) {
    companion object {
        /**
         * The field names here must stay in step with the SerializedName keys above, or Gson finds
         * no data for the unrequested fields.
         */
        val gqlFragment: GqlField = gqlFragment {
            field("target")
            field("title")
            field("titleTranslation")
            field("url")
            field("hidePrimary")
        }
    }
}
