/*
 * Builds the request strings for a share-URL feed, and the builders receive this object to read
 * url and the inherited fragments through it. Later pages use the same by-id query as the
 * discovery source, so the two differ only in how the feed is created.
 */
package com.zendevia.feed.internal.remote.shareurl

import com.zendevia.authentication.Authenticator
import com.zendevia.common.NetworkMonitor
import com.zendevia.common.feed.FeedResource
import com.zendevia.feed.FeedLogger
import com.zendevia.feed.internal.remote.FeedByIdQuery
import com.zendevia.feed.internal.remote.FeedRemoteDataSource
import com.zendevia.gql.gqlMutation
import com.zendevia.gql.gqlQuery
import com.zendevia.network.http.HttpClient
import com.zendevia.viewoptions.LogoConfig

/**
 * The feed behind a share URL: the first page creates the feed (createShareFeed), later pages
 * read it by its id from the cursor on.
 */
internal class ShareUrlFeedParams(
    val url: String,
    client: HttpClient,
    authenticator: Authenticator,
    logger: FeedLogger,
    baseUrl: String,
    feedResource: FeedResource,
    networkMonitor: NetworkMonitor,
    logoConfig: LogoConfig,
) : FeedRemoteDataSource(client, authenticator, logger, baseUrl, feedResource, networkMonitor, logoConfig) {

    // The names the folder's builders read.
    val pageInfo get() = pageInfoFragment
    /**
     * Both getters only rename the inherited pageInfoFragment and edgesFragment.
     */
    val edges get() = edgesFragment

    override fun buildQuery(pageIndex: Int): String =
        gqlMutation(CreateShareFeedQueryBuilder(pageIndex, this)).makeQueryString()

    /**
     * A null feedId is passed on as an empty string.
     */
    override fun buildPageQuery(pageIndex: Int, feedId: String?, cursor: String): String =
        gqlQuery(FeedByIdQuery(feedId.orEmpty(), this, pageIndex, cursor)).makeQueryString()
}
