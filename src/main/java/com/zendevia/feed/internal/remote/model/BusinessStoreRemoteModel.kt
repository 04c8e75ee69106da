/*
 * Holds a store's id and name as read by Gson, and a GraphQL fragment that requests those same two
 * fields.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.gqlFragment
import com.zendevia.gson.annotations.SerializedName

internal data class BusinessStoreRemoteModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String
) {

    companion object{
        val gqlFragment = gqlFragment {
            field("id")
            field("name")
        }
    }
}
