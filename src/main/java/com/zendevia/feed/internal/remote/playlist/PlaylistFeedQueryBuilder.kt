/*
 * Supplies a callback that writes the feed selection for one feed id into a GqlQuery, passing
 * first, args and playlistId to ItemsConnectionPagedField for the items.
 */
package com.zendevia.feed.internal.remote.playlist

import com.zendevia.gql.GqlParameterType
import com.zendevia.gql.GqlQuery
import com.zendevia.gql.gqlParamOf

/**
 * Builds the `feed` query for a playlist feed, selecting the feed itself
 * or a `FeedNotFoundError`.
 */
internal class PlaylistFeedQueryBuilder(
    private val feedId: String,
    private val args: PlaylistFeedSource,
    private val first: Int,
    private val playlistId: String,
) : (GqlQuery) -> Unit {

    override fun invoke(query: GqlQuery) {
        // feedId is sent as the String argument id.
        query.mutation("feed", gqlParamOf(GqlParameterType.String("id", feedId))) {
            union {
                field(
                    "Feed",
                    ItemsConnectionPagedField(first, args, playlistId)
                )
                // The error branch reuses the fragment from args, so its fields are set by the
                // source.
                fragment("FeedNotFoundError", args.errorFragment)
            }
        }
    }
}
