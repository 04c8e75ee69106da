/*
 * Builds the GraphQL selection for reading a created feed: FeedByIdQuery is passed straight to
 * gqlQuery as a (GqlQuery) -> Unit, and firstPageOf gives the same selection without a cursor for
 * the Feed branch of a create call. Both take their fragments from the source, so every source
 * shares one response shape.
 */
package com.zendevia.feed.internal.remote

import com.zendevia.gql.GqlParameterType
import com.zendevia.gql.GqlQuery
import com.zendevia.gql.gqlParamOf

/**
 * The `feed(id)` query that reads the page after [cursor] of a feed created earlier; shared by
 * the sources whose folder has no page builder of its own (discovery, channel, share URL).
 */
internal class FeedByIdQuery(
    private val feedId: String,
    private val source: FeedRemoteDataSource,
    private val first: Int,
    private val cursor: String,
) : (GqlQuery) -> Unit {
    override fun invoke(query: GqlQuery) {
        query.mutation("feed", gqlParamOf(GqlParameterType.String("id", feedId))) {
            union {
                field("Feed") {
                    field("id")
                    // The page size and the after-cursor go on itemsConnection, not on feed, which
                    // takes only the id.
                    mutation(
                        "itemsConnection",
                        gqlParamOf(GqlParameterType.Int("first", first), GqlParameterType.String("after", cursor))
                    ) {
                        fragment("pageInfo", source.pageInfoFragment)
                        fragment("edges", source.edgesFragment)
                    }
                }
                // Sits outside the Feed branch, so a missing feed comes back as a
                // FeedNotFoundError case rather than as a Feed.
                fragment("FeedNotFoundError", source.errorFragment)
            }
        }
    }
}

/** Selects `id` and the first [first] items of a created feed. */
internal fun FeedRemoteDataSource.firstPageOf(first: Int): com.zendevia.gql.GqlField.() -> Unit = {
    field("id")
    mutation("itemsConnection", gqlParamOf(GqlParameterType.Int("first", first))) {
        fragment("pageInfo", pageInfoFragment)
        fragment("edges", edgesFragment)
    }
}
