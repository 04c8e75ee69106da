/*
 * Builds the request strings for one playlist feed. Each builder gets this object, so it can read
 * channelId and playlistId from it, and the class keeps no state between pages.
 */
package com.zendevia.feed.internal.remote.playlist

import com.zendevia.authentication.Authenticator
import com.zendevia.common.NetworkMonitor
import com.zendevia.common.feed.FeedResource
import com.zendevia.feed.FeedLogger
import com.zendevia.feed.internal.remote.FeedRemoteDataSource
import com.zendevia.gql.gqlMutation
import com.zendevia.gql.gqlQuery
import com.zendevia.network.http.HttpClient
import com.zendevia.viewoptions.LogoConfig

/**
 * The feed of one playlist of a channel: the first page creates the feed
 * (createChannelPlaylistFeed), later pages read it by its id from the cursor on.
 */
internal class PlaylistFeedSource(
    val channelId: String,
    val playlistId: String,
    client: HttpClient,
    authenticator: Authenticator,
    logger: FeedLogger,
    baseUrl: String,
    feedResource: FeedResource,
    networkMonitor: NetworkMonitor,
    logoConfig: LogoConfig,
) : FeedRemoteDataSource(client, authenticator, logger, baseUrl, feedResource, networkMonitor, logoConfig) {

    /**
     * Goes through gqlMutation, not gqlQuery, because this call creates the feed.
     */
    override fun buildQuery(pageIndex: Int): String =
        gqlMutation(CreateChannelPlaylistFeedQuery(pageIndex, this)).makeQueryString()

    /**
     * A null feedId becomes an empty string before it reaches the builder, and the cursor picks
     * where the page starts.
     */
    override fun buildPageQuery(pageIndex: Int, feedId: String?, cursor: String): String =
        gqlQuery(PlaylistFeedQueryBuilder(feedId.orEmpty(), this, pageIndex, cursor)).makeQueryString()
}
