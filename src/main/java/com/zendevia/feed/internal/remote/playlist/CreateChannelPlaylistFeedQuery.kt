/*
 * Describes, as a callback applied to a GqlQuery, a mutation that creates a playlist feed for the
 * channel and playlist ids read from the owner. On success it selects the feed id plus its first
 * page of items. The page info, edge and error selections come from fragments the owner supplies.
 */
package com.zendevia.feed.internal.remote.playlist

import com.zendevia.gql.GqlParameterType
import com.zendevia.gql.GqlQuery
import com.zendevia.gql.gqlParamOf

/**
 * Builds the `createChannelPlaylistFeed` mutation: feed id with its first page of items,
 * or the playlist-not-found / generic error branches of the result union.
 */
internal class CreateChannelPlaylistFeedQuery(
    private val pageSize: Int,
    private val owner: PlaylistFeedSource,
) : (GqlQuery) -> Unit {
    override fun invoke(query: GqlQuery) {
        query.mutation(
            name = "createChannelPlaylistFeed",
            parameters = gqlParamOf(
                GqlParameterType.String("channelId", owner.channelId),
                GqlParameterType.String("playlistId", owner.playlistId),
            ),
        ) {
            union {
                field("Feed") {
                    field("id")
                    // Only `first` is passed, with no `after` cursor, so this requests the opening
                    // page of pageSize items.
                    mutation("itemsConnection", parameters = gqlParamOf(GqlParameterType.Int("first", pageSize))) {
                        fragment("pageInfo", owner.pageInfoFragment)
                        fragment("edges", owner.edgesFragment)
                    }
                }
                field("PlaylistNotFoundError") {
                    field("message")
                }
                fragment("Error", owner.errorFragment)
            }
        }
    }
}
