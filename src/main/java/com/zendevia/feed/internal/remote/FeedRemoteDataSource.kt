/*
 * Fetches feed pages from a GraphQL endpoint and maps each outcome to a FeedPageData result.
 * fetchIfOnline sends a first query built by a subclass, and fetchPage then follows the feed id
 * and cursor kept from the last successful response. Both paths go through executeQuery, which
 * gets a refreshed token, posts the query uncached, parses the reply and records paging state.
 * fetchPage returns end-of-feed until some query has produced a cursor.
 */
package com.zendevia.feed.internal.remote

import com.zendevia.authentication.Authenticator
import com.zendevia.common.NetworkMonitor
import com.zendevia.common.feed.FeedResource
import com.zendevia.feed.FeedLogger
import com.zendevia.feed.internal.FeedErrorState
import com.zendevia.feed.internal.FeedIdleState
import com.zendevia.feed.internal.FeedSuccess
import com.zendevia.feed.internal.UnknownFeedError
import com.zendevia.feed.internal.remote.model.LivestreamRemoteModel
import com.zendevia.feed.internal.remote.model.ShowroomLivestreamRemoteModel
import com.zendevia.feed.internal.remote.model.VideoRemoteModel
import com.zendevia.feed.internal.serialization.FeedResponseParser
import com.zendevia.gql.gqlFragment
import com.zendevia.logger.LogTarget
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import com.zendevia.viewoptions.LogoConfig

/**
 * Subclasses decide only the query strings; token handling, HTTP, parsing and cursor tracking stay
 * here.
 */
internal abstract class FeedRemoteDataSource(
    private val httpClient: HttpClient,
    private val authenticator: Authenticator,
    private val logger: FeedLogger,
    private val shareBaseUrl: String,
    private val feedResource: FeedResource,
    private val networkMonitor: NetworkMonitor,
    private val logoConfig: LogoConfig,
) : FeedDataSource {

    internal val pageInfoFragment = gqlFragment {
        field("startCursor")
        field("endCursor")
        field("hasPreviousPage")
        field("hasNextPage")
    }

    /**
     * Each edge asks for its cursor, its variant and a node from a three-way union; all three node
     * fragments are built from the same logo config and share base URL.
     */
    internal val edgesFragment = gqlFragment {
        field("cursor")
        field("variant")
        field("node") {
            union {
                fragment("Video", VideoRemoteModel.gqlFragment(logoConfig, shareBaseUrl))
                fragment("LiveStream", LivestreamRemoteModel.gqlFragment(logoConfig, shareBaseUrl))
                fragment(
                    "ShowroomLivestream",
                    ShowroomLivestreamRemoteModel.gqlFragment(logoConfig, shareBaseUrl)
                )
            }
        }
    }

    internal val errorFragment = gqlFragment {
        field("message")
    }

    /**
     * Written only on a FeedSuccess parse; every other outcome keeps the previous feed id and
     * cursor.
     */
    private var feedId: String? = null
    private var nextCursor: String? = null

    protected abstract fun buildQuery(pageIndex: Int): String
    /**
     * The feed id may be null here, while the cursor is always the non-null stored one.
     */
    protected abstract fun buildPageQuery(pageIndex: Int, feedId: String?, cursor: String): String

    private suspend fun executeQuery(query: String): FeedPageData {
        // An invalid token ends the call with an error result before any request is sent.
        val token = authenticator.getRefreshedToken()
        if (!token.isValid()) {
            logger.e("Token was not valid", LogTarget.REMOTE)
            return ErrorRemoteResponse(IllegalStateException("The token is not valid"))
        }
        // The body is raw GraphQL text, matching the application/graphql content type; caching is
        // off, so each page comes from the server.
        val request = HttpRequest.Builder("/fireworql")
            .headers(token.buildHeaders(mapOf("Content-Type" to "application/graphql")))
            .body(query)
            .useCache(false)
            .method(HttpRequest.Method.POST)
            .build()

        // Transport failures become ErrorRemoteResponse with the client's exception; only a
        // successful response is parsed.
        return when (val state = httpClient.execute(request)) {
            is RequestState.Error -> ErrorRemoteResponse(state.e)
            is RequestState.Success -> {
                // Any exception thrown while parsing is logged locally and remotely and returned
                // as an error result instead of being thrown.
                try {
                    when (val value = FeedResponseParser.parseFeed(state.value, feedResource)) {
                        is FeedSuccess -> {
                            logger.v(
                                "Response received - nodes list size: ${value.nodes.size}",
                                LogTarget.REMOTE
                            )
                            // This is what lets fetchPage continue; a null nextCursor makes the
                            // next fetchPage return EndOfFeedObject without a request.
                            feedId = value.feedId
                            nextCursor = value.nextCursor
                            // latestPlayedIndex is always 0 here and adsVideo keeps its empty
                            // default.
                            FeedPage(
                                value.nodes,
                                value.nextCursor,
                                0,
                                value.feedResource,
                                value.variant
                            )
                        }
                        is FeedErrorState -> {
                            // A feed that is not found maps to an empty result, not an error.
                            logger.i("Error fetching result: Feed not found")
                            EmptyRemoteResponse
                        }
                        is FeedIdleState -> {
                            // The parser's idle state is treated as the end of the feed.
                            logger.i("End Of Feed Results")
                            EndOfFeedObject
                        }
                        is UnknownFeedError -> {
                            logger.e("Error fetching result: ${value.message}")
                            logger.e("Feed result was error", LogTarget.REMOTE)
                            ErrorRemoteResponse(IllegalStateException("Feed result was not success"))
                        }
                        else -> {
                            // Any other FeedState subtype is reported as a generic failure.
                            logger.e("Error fetching result")
                            logger.e("Feed result was error", LogTarget.REMOTE)
                            ErrorRemoteResponse(IllegalStateException("Feed result was not success"))
                        }
                    }
                } catch (e: Exception) {
                    logger.e("Error fetching remote service", throwable = e)
                    logger.e(
                        "message = ${e.message} " +
                            "- stacktrace = ${e.stackTraceToString()}",
                        LogTarget.REMOTE
                    )
                    ErrorRemoteResponse(e)
                }
            }
        }
    }

    override suspend fun fetchPage(pageIndex: Int): FeedPageData {
        // With no stored cursor, whether before any success or after the last page, this returns
        // end-of-feed with no network call; pageIndex is only passed on to the query builder.
        val nextCursorInternal = nextCursor ?: return EndOfFeedObject
        return executeQuery(
            buildPageQuery(
                pageIndex = pageIndex,
                feedId = feedId,
                cursor = nextCursorInternal
            )
        )
    }

    /**
     * Final, so subclasses keep the network check; the query is built first, and when offline it
     * returns NoInternetRemoteResponse without a token or request and leaves the stored cursor as
     * it was.
     */
    final override suspend fun fetchIfOnline(pageIndex: Int): FeedPageData {
        val query = buildQuery(pageIndex)
        return if (networkMonitor.isNetworkAvailable) {
            executeQuery(query)
        } else {
            NoInternetRemoteResponse
        }
    }
}
