/*
 * Holds the share link returned by a mutation, together with the field selection and parameters
 * that request it.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.GqlMutation
import com.zendevia.gql.GqlParameterType
import com.zendevia.gql.gqlParamOf
import com.zendevia.gson.annotations.SerializedName

internal data class ShareRemoteModel(
    @SerializedName("shareLink") val shareLink: String
) {
    companion object {
        val gqlFragment: GqlMutation.() -> Unit = {
            field("shareLink")
        }

        /**
         * The base URL is sent as one string parameter named baseUrl.
         */
        fun gqlParameters(shareBaseUrl: String): List<GqlParameterType> =
            gqlParamOf(GqlParameterType.String("baseUrl", shareBaseUrl))
    }
}
