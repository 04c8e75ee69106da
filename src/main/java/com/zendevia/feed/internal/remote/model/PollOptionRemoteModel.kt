/*
 * The text is the option's only property, and the fragment requests only that field.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.GqlField
import com.zendevia.gql.gqlFragment
import com.zendevia.gson.annotations.SerializedName

internal data class PollOptionRemoteModel(
    @SerializedName("text") val text: String,
) {
    companion object {
        val gqlFragment: GqlField = gqlFragment {
            field("text")
        }
    }
}
