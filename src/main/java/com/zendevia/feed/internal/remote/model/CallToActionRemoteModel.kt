/*
 * Holds call-to-action data read by Gson, and a GraphQL fragment that requests its four fields.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.gqlFragment
import com.zendevia.gson.annotations.SerializedName

internal data class CallToActionRemoteModel(
    @SerializedName("trackUrl")
    val trackUrl: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("typeTranslation")
    val typeTranslation: String,
    @SerializedName("url")
    val url: String
) {
    companion object{
        /**
         * The requested field names match the SerializedName keys, so a field added to one side
         * must also be added to the other.
         */
        val gqlFragment = gqlFragment {
            field("trackUrl")
            field("type")
            field("typeTranslation")
            field("url")
        }
    }
}
