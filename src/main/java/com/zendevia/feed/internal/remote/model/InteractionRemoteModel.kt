/*
 * Models the kinds of interaction as a sealed set: a question, a poll, or an unknown case. Each
 * concrete type pairs its Gson-mapped fields with a companion GraphQL fragment that requests
 * exactly those fields.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.GqlField
import com.zendevia.gql.gqlFragment
import com.zendevia.gson.annotations.SerializedName

internal sealed interface InteractionRemoteModel {

    data class Question(
        @SerializedName("id") val id: String,
        @SerializedName("prompt") val prompt: String,
        @SerializedName("collectEmail") val collectEmail: Boolean,
    ) : InteractionRemoteModel {
        companion object {
            val gqlFragment: GqlField = gqlFragment {
                field("id")
                field("prompt")
                field("collectEmail")
            }
        }
    }

    data class Poll(
        @SerializedName("id") val id: String,
        @SerializedName("options") val options: List<PollOptionRemoteModel>,
        @SerializedName("prompt") val prompt: String,
    ) : InteractionRemoteModel {
        companion object {
            val gqlFragment: GqlField = gqlFragment {
                field("id")
                // The options are requested through the poll option model's own fragment, so its
                // field list nests under the options key here.
                fragment("options", PollOptionRemoteModel.gqlFragment)
                field("prompt")
            }
        }
    }

    /**
     * Has no fields and no fragment, so it carries no data from a response.
     */
    object Unknown : InteractionRemoteModel
}
