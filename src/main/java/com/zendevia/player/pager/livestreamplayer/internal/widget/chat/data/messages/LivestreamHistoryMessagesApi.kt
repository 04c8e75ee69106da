/*
 * Fetches one page of a livestream's public chat history with a GET request. It returns either the
 * deserialized messages or the HTTP client's error, each wrapped in a result. The until value is
 * sent as a query parameter to select the page.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.messages

import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import org.json.JSONObject

internal class LivestreamHistoryMessagesApi(
    private val httpClient: HttpClient,
) {
    companion object {
        private const val UNTIL_KEY = "until"

        private fun buildEndpoint(livestreamId: String): String {
            return "/api/live_streams/$livestreamId/messages"
        }
    }

    suspend fun getMessages(livestreamId: String, until: Double = 0.0): LivestreamHistoryMessagesApiResult {
        val queryParameters = mutableMapOf<String, String>()
        // Sent as the Double's text, so the default becomes "0.0" and 12.5 becomes "12.5".
        queryParameters[UNTIL_KEY] = until.toString()
        val request = HttpRequest.Builder(buildEndpoint(livestreamId))
            .method(HttpRequest.Method.GET)
            .queryParameters(queryParameters)
            .build()
        return when (val result = httpClient.execute(request)) {
            is RequestState.Error -> LivestreamHistoryMessagesApiResult.Failed(
                throwable = result.e
            )

            is RequestState.Success -> {
                // A body that is not a JSON object makes the JSONObject constructor throw, and
                // that exception propagates to the caller instead of becoming Failed.
                return LivestreamHistoryMessagesApiResult.Success(
                    LivestreamHistoryMessagesDeserializer.deserialize(JSONObject(result.value))
                )
            }
        }
    }
}
