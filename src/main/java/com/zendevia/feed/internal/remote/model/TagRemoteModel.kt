/*
 * Models a remote tag with id and name, plus a GraphQL fragment selecting those same two fields;
 * keep fragment names and @SerializedName keys in step.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.GqlField
import com.zendevia.gql.gqlFragment
import com.zendevia.gson.annotations.SerializedName

internal data class TagRemoteModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String
) {
    companion object {
        /**
         * [Tag] GraphQL fragment.
         */
        val gqlFragment: GqlField = gqlFragment {
            // Scalar fields
            field("id")
            field("name")
        }
    }
}
