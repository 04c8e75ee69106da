/*
 * Holds a creator's id, which may be null, and a fragment that requests only that field.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.gqlFragment
import com.zendevia.gson.annotations.SerializedName

internal data class CreatorRemoteModel(
    @SerializedName("id")
    val id: String?
) {
    companion object{
        val gqlFragment = gqlFragment {
            field("id")
        }
    }
}
