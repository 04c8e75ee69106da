/*
 * Builds a GraphQL call as a function over a GqlQuery: invoking it registers a
 * "dynamicContentFeed" mutation with the channel id, the dynamic content parameters, the page size
 * and an optional cursor, plus a selection built from the same args.
 */
package com.zendevia.feed.internal.remote.dynamiccontent

import com.zendevia.gql.GqlParameterType
import com.zendevia.gql.GqlQuery
import com.zendevia.gql.gqlParamOf

/**
 * Dynamic content feed query
 */
internal class DynamicContentFeedQuery(
    private val input: DynamicContentFeedArgs,
    private val pageSize: Int,
    private val cursor: String?
) : (GqlQuery) -> Unit {

    override fun invoke(query: GqlQuery) {
        // The channel id must be a non-null String, or this cast throws.
        val channelIdParam = GqlParameterType.String("channelId", input.channelId as String)
        // Each map entry is sent as its own list parameter
        val parameterInput = input.dynamicContentParameterInput as Map<String, List<*>>
        // An empty parameter map still sends this parameter, with no entries.
        val dynamicContentParam = GqlParameterType.MapParam(
            "dynamicContentParameterInput",
            parameterInput.map { (key, value) -> GqlParameterType.ListParam(key, value) }
        )
        val firstParam = GqlParameterType.Int("first", pageSize)
        // A null cursor means no "after" argument is sent at all, rather than one set to null.
        val afterParam = cursor?.let { GqlParameterType.String("after", it) }
        query.mutation(
            "dynamicContentFeed",
            if (afterParam == null) gqlParamOf(channelIdParam, dynamicContentParam, firstParam)
            else gqlParamOf(channelIdParam, dynamicContentParam, firstParam, afterParam),
            DynamicContentFeedSelection(input)
        )
    }
}
