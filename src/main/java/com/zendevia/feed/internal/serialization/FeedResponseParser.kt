/*
 * Converts a GraphQL-style response body into a FeedState. The root is checked for being empty,
 * then for "data", then "errors", then anything else. Under "data", the first known feed key is
 * chosen, and most keys share one path: it reads page info, parses each edge's node through
 * FeedNodeParsers and builds a FeedSuccess. The dynamic content, single video and error keys
 * return from inside the key selection instead. Malformed JSON outside node parsing propagates as
 * JSONException.
 */
package com.zendevia.feed.internal.serialization

import com.zendevia.common.feed.FeedResource
import com.zendevia.feed.internal.FeedClosedState
import com.zendevia.feed.internal.FeedErrorState
import com.zendevia.feed.internal.FeedIdleState
import com.zendevia.feed.internal.FeedPausedState
import com.zendevia.feed.internal.FeedReadyState
import com.zendevia.feed.internal.FeedResumedState
import com.zendevia.feed.internal.FeedState
import com.zendevia.feed.internal.FeedSuccess
import com.zendevia.feed.internal.WrongQueryFeedError
import com.zendevia.feed.internal.remote.model.NodeRemoteModel
import com.zendevia.utility.json.iterator
import org.json.JSONException
import org.json.JSONObject

internal object FeedResponseParser {
    @Throws(JSONException::class)
    fun parseFeed(
        jsonString: String,
        feedResource: FeedResource,
    ): FeedState {
        // An empty body counts as a ready state, while a body that isn't a JSON object makes the
        // JSONObject constructor throw.
        if (jsonString.isEmpty()) return FeedReadyState.INSTANCE
        val root = JSONObject(jsonString)
        return when {
            root.has("data") -> {
                val data = root.getJSONObject("data")
                // Keys are tested in this order and the first one present wins; a payload with
                // both "createShareFeed" and "feed" is read from "createShareFeed".
                val feedObject = when {
                    data.has("createDiscoverFeed") -> data.getJSONObject("createDiscoverFeed")

                    data.has("createChannelPersonalizedFeed") ->
                        data.getJSONObject("createChannelPersonalizedFeed")

                    data.has("createChannelPlaylistFeed") ->
                        data.getJSONObject("createChannelPlaylistFeed")

                    data.has("createShareFeed") -> data.getJSONObject("createShareFeed")
                    data.has("createChannelHashtagFeed") ->
                        data.getJSONObject("createChannelHashtagFeed")

                    data.has("createChannelProductExtIdFeed") ->
                        data.getJSONObject(
                            "createChannelProductExtIdFeed"
                        )

                    data.has("feed") -> data.getJSONObject("feed")
                    // The returns in this branch and the next two leave parseFeed directly,
                    // skipping the shared handling below. Here pageInfo and edges sit on the feed
                    // object itself, with no id or itemsConnection.
                    data.has("dynamicContentFeed") -> {
                        val feedObject = data.getJSONObject("dynamicContentFeed")
                        val typeName = feedObject.getString("__typename")
                        return when (typeName) {
                            "ChannelNotFoundError",
                            "DynamicContentBadConfigError",
                            "DynamicContentBadValueError" -> FeedNodeParsers.parseFeedError(feedObject)

                            "DynamicContentFeedItemConnection" -> {
                                val typename = feedObject.getString("__typename")
                                if (typename != "DynamicContentFeedItemConnection") {
                                    return FeedResumedState.INSTANCE
                                }
                                val pageInfoObject = feedObject.getJSONObject("pageInfo")
                                // A missing "hasNextPage" counts as false, and the cursor is kept
                                // only when hasNextPage is true; hasNextPage false with endCursor
                                // "abc" gives a null next cursor.
                                val hasNextPage: Boolean = pageInfoObject.optBoolean("hasNextPage", false)
                                val endCursor: String? = pageInfoObject
                                    .optString("endCursor")
                                    .takeIf { hasNextPage }
                                val noMoreFeedItems = !hasNextPage
                                val edges = feedObject.getJSONArray("edges")
                                // Only a last page with zero edges becomes idle. A last page that
                                // still has edges is returned as success with a null cursor.
                                if (noMoreFeedItems && edges.length() <= 0) {
                                    FeedIdleState.INSTANCE
                                } else {
                                    val nodes = mutableListOf<NodeRemoteModel>()
                                    // Edges with no "node" object, or whose node fails to parse,
                                    // are skipped, so nodes can be shorter than edges.
                                    for (edge in edges) {
                                        edge.optJSONObject("node")?.let {
                                            FeedNodeParsers.parseNode(it)
                                                ?.let { node -> nodes.add(node) }
                                        }
                                    }
                                    // The variant of the last edge is used for the whole page
                                    var variant = ""
                                    for (edge in edges) {
                                        // An edge without "variant" makes getString throw and
                                        // fails the whole parse, although bad nodes are tolerated.
                                        // An empty edges array leaves the variant empty.
                                        variant = edge.getString("variant")
                                    }
                                    FeedSuccess(
                                        feedId = "",
                                        nextCursor = endCursor,
                                        feedResource = feedResource,
                                        nodes = nodes,
                                        variant = variant,
                                    )
                                }
                            }

                            else -> FeedPausedState.INSTANCE
                        }
                    }

                    data.has("videoOrLiveStream") -> {
                        val feedObject = data.getJSONObject("videoOrLiveStream")
                        // A single video or livestream becomes a success with no cursor. If the
                        // node can't be parsed, the node list is empty but the result is still
                        // success.
                        return FeedSuccess(
                            feedId = "",
                            nextCursor = null,
                            feedResource = feedResource,
                            nodes = listOfNotNull(FeedNodeParsers.parseNode(feedObject)),
                            variant = "",
                        )
                    }

                    data.has("error") -> {
                        val feedObject = data.getJSONObject("error")
                        return FeedNodeParsers.parseFeedError(feedObject)
                    }

                    else -> return FeedPausedState.INSTANCE
                }

                when {
                    // The not-found check comes first, so such an object maps to the error state
                    // without the "id" and "itemsConnection" fields that would otherwise be
                    // required.
                    feedObject.has("__typename") &&
                        feedObject.getString("__typename") == "FeedNotFoundError" -> FeedErrorState.INSTANCE

                    else -> {
                        // This id becomes the FeedSuccess feedId, whereas the dynamic content path
                        // sets an empty id.
                        val id = feedObject.getString("id")
                        val itemsConnectionObject = feedObject.getJSONObject("itemsConnection")
                        val pageInfoObject = itemsConnectionObject.getJSONObject("pageInfo")
                        val hasNextPage: Boolean = pageInfoObject.optBoolean("hasNextPage", false)
                        val endCursor: String? = pageInfoObject
                            .optString("endCursor")
                            .takeIf { hasNextPage }
                        val noMoreFeedItems = !hasNextPage
                        val edges = itemsConnectionObject.getJSONArray("edges")
                        if (noMoreFeedItems && edges.length() <= 0) {
                            FeedIdleState.INSTANCE
                        } else {
                            val nodes = mutableListOf<NodeRemoteModel>()
                            for (edge in edges) {
                                edge.optJSONObject("node")?.let {
                                    FeedNodeParsers.parseNode(it)?.let { node -> nodes.add(node) }
                                }
                            }
                            // The variant of the last edge is used for the whole page
                            var variant = ""
                            for (edge in edges) {
                                variant = edge.getString("variant")
                            }
                            FeedSuccess(
                                feedId = id,
                                nextCursor = endCursor,
                                feedResource = feedResource,
                                nodes = nodes,
                                variant = variant,
                            )
                        }
                    }
                }
            }

            root.has("errors") -> {
                // The errors value must be a JSON object for getJSONObject, and its text becomes
                // the query error's payload.
                val errorsObject = root.getJSONObject("errors")
                WrongQueryFeedError(
                    errorsObject.toString()
                )
            }

            else -> FeedClosedState.INSTANCE
        }
    }
}
