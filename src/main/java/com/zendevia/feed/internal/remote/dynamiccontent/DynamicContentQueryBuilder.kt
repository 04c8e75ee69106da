/*
 * Adds the dynamicContentFeed operation to a GqlQuery with channelId, the parameter map and first
 * as arguments; FeedItemMutationBuilder then supplies the returned selection.
 */
package com.zendevia.feed.internal.remote.dynamiccontent

import com.zendevia.gql.GqlParameterType
import com.zendevia.gql.GqlQuery
import com.zendevia.gql.gqlParamOf

internal class DynamicContentQueryBuilder(
    private val request: DynamicContentFeedArgs,
    private val first: Int
) : (GqlQuery) -> Unit {
    /**
     * Covers the cast of the parameter map to a generic type; channelId must hold a String, or its
     * cast throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(query: GqlQuery) {
        query.mutation(
            "dynamicContentFeed",
            gqlParamOf(
                GqlParameterType.String("channelId", request.channelId as String),
                // Each map entry becomes its own list parameter inside the map parameter
                GqlParameterType.MapParam(
                    "dynamicContentParameterInput",
                    (request.dynamicContentParameters as Map<String, List<*>>).map { (key, value) ->
                        GqlParameterType.ListParam(key, value)
                    }
                ),
                GqlParameterType.Int("first", first)
            ),
            FeedItemMutationBuilder(request = request)
        )
    }
}
