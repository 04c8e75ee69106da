/*
 * Turns single JSON objects from feed responses into feed values. parseFeedError maps an error
 * object to a feed state. parseNode picks a remote model class from "__typename" and passes the
 * whole object to Gson. The logger and Gson are resolved on first use and shared by every later
 * call.
 */
package com.zendevia.feed.internal.serialization

import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.feed.FeedLogger
import com.zendevia.feed.internal.FeedErrorState
import com.zendevia.feed.internal.FeedState
import com.zendevia.feed.internal.UnknownFeedError
import com.zendevia.feed.internal.remote.model.LivestreamRemoteModel
import com.zendevia.feed.internal.remote.model.NodeRemoteModel
import com.zendevia.feed.internal.remote.model.ShowroomLivestreamRemoteModel
import com.zendevia.feed.internal.remote.model.VideoRemoteModel
import com.zendevia.gson.Gson
import com.zendevia.gson.JsonSyntaxException
import org.json.JSONException
import org.json.JSONObject

internal object FeedNodeParsers {
    // Both dependencies are resolved lazily from the global DI scope
    private val loggerLazy = run {
        // Each lazy gets its own empty parameter holder. If resolution fails, error() throws
        // naming the type, and this happens only on first access, not when the object loads.
        val parametersHolder = ParametersHolder()
        SynchronizedLazyImpl<FeedLogger>({
            GlobalDiScope.provide(createKey("", FeedLogger::class.java), parametersHolder)
                ?: error("No value found for type " + FeedLogger::class.java)
        }, null)
    }
    private val gsonLazy = run {
        val parametersHolder = ParametersHolder()
        SynchronizedLazyImpl<Gson>({
            GlobalDiScope.provide(createKey("", Gson::class.java), parametersHolder)
                ?: error("No value found for type " + Gson::class.java)
        }, null)
    }

    fun parseFeedError(feedErrorObject: JSONObject): FeedState {
        // "FeedNotFoundError" maps to the shared error state. Any other type gives an unknown
        // error carrying the object's "message", or "Unknown" when the message is missing or
        // blank.
        return when (val typeName = feedErrorObject.optString("__typename")) {
            "FeedNotFoundError" -> FeedErrorState.INSTANCE
            null -> UnknownFeedError("Unknown")
            else -> UnknownFeedError(
                feedErrorObject.optString("message").ifBlank { "Unknown" }
            )
        }
    }

    fun parseNode(nodeObject: JSONObject): NodeRemoteModel? {
        return try {
            // A missing "__typename" makes getString throw JSONException, which the catch below
            // turns into a logged null. The object is reserialized so Gson can parse it as text.
            when (val typeName = nodeObject.getString("__typename")) {
                "Video" -> gsonLazy.value.fromJson(
                    nodeObject.toString(),
                    VideoRemoteModel::class.java
                )

                "LiveStream" -> gsonLazy.value.fromJson(
                    nodeObject.toString(),
                    LivestreamRemoteModel::class.java
                )

                "ShowroomLivestream" -> gsonLazy.value.fromJson(
                    nodeObject.toString(),
                    ShowroomLivestreamRemoteModel::class.java
                )

                else -> {
                    // Returning null lets callers skip the node; parseFeed's edge loop simply
                    // omits it from the page.
                    loggerLazy.value.e("Cannot deserialize unsupported node type: $typeName")
                    null
                }
            }
        } catch (e: JSONException) {
            loggerLazy.value.e("Error reading type from JSON: $e")
            null
        } catch (e: JsonSyntaxException) {
            loggerLazy.value.e("Error deserializing node: $e")
            null
        }
    }
}
