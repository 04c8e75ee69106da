/*
 * Asks for one item by contentId, and the base data source treats the answer as a whole feed.
 * baseUrl and logoConfig are kept as private properties so that buildQuery can pass them to the
 * node fragments.
 */
package com.zendevia.feed.internal.remote.singlecontent

import com.zendevia.authentication.Authenticator
import com.zendevia.common.NetworkMonitor
import com.zendevia.common.feed.FeedResource
import com.zendevia.feed.FeedLogger
import com.zendevia.feed.internal.remote.FeedRemoteDataSource
import com.zendevia.feed.internal.remote.model.LivestreamRemoteModel
import com.zendevia.feed.internal.remote.model.ShowroomLivestreamRemoteModel
import com.zendevia.feed.internal.remote.model.VideoRemoteModel
import com.zendevia.gql.GqlParameterType
import com.zendevia.gql.gqlParamOf
import com.zendevia.gql.gqlQuery
import com.zendevia.network.http.HttpClient
import com.zendevia.viewoptions.LogoConfig

/**
 * One video or livestream by its id (videoOrLiveStream), served as a one-page feed: the response
 * has no cursor, so there is never a next page.
 */
internal class SingleContentFeedSource(
    val contentId: String,
    client: HttpClient,
    authenticator: Authenticator,
    logger: FeedLogger,
    private val baseUrl: String,
    feedResource: FeedResource,
    networkMonitor: NetworkMonitor,
    private val logoConfig: LogoConfig,
) : FeedRemoteDataSource(client, authenticator, logger, baseUrl, feedResource, networkMonitor, logoConfig) {

    /**
     * The request is the same on every call, whatever pageIndex is, since only contentId goes into
     * it.
     */
    override fun buildQuery(pageIndex: Int): String =
        gqlQuery {
            mutation("videoOrLiveStream", gqlParamOf(GqlParameterType.String("id", contentId))) {
                // The union names one fragment per node kind, so whichever kind the id belongs to
                // comes back with its own fields.
                union {
                    // Each fragment is built from logoConfig and baseUrl, the same inputs for all
                    // three kinds.
                    fragment("Video", VideoRemoteModel.gqlFragment(logoConfig, baseUrl))
                    fragment("LiveStream", LivestreamRemoteModel.gqlFragment(logoConfig, baseUrl))
                    fragment("ShowroomLivestream", ShowroomLivestreamRemoteModel.gqlFragment(logoConfig, baseUrl))
                }
            }
        }.makeQueryString()

    // Never reached: a single content page has no cursor.
    override fun buildPageQuery(pageIndex: Int, feedId: String?, cursor: String): String = buildQuery(pageIndex)
}
