/*
 * Fetches one page of replay chat messages for a livestream through the HTTP client and wraps the
 * outcome in a result type. The since cursor is sent as a query parameter. A successful body is
 * parsed as JSON and passed to the deserializer, while a request error becomes a Failed result
 * that carries its exception.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.data.messages

import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState

import org.json.JSONObject

internal class LivestreamReplayMessagesApi(
    private val httpClient: HttpClient,
) {

    companion object {
        private const val SINCE_KEY = "since"

        private fun buildEndpoint(livestreamId: String): String {
            return "/api/live_streams/${livestreamId}/messages"
        }
    }

    suspend fun getMessages(
        livestreamId: String,
        since: Double = 0.0,
    ): LivestreamReplayMessagesApiResult {
        val endpoint = buildEndpoint(livestreamId)
        val request = HttpRequest.Builder(endpoint)
            .method(HttpRequest.Method.GET)
            .queryParameters(mapOf(SINCE_KEY to since.toString()))
            .build()
        val responseState = httpClient.execute(request)
        return when (responseState) {
            is RequestState.Error -> LivestreamReplayMessagesApiResult.Failed(responseState.e)
            is RequestState.Success -> {
                // The JSONObject constructor throws JSONException on a malformed body, and nothing
                // here catches it, so it reaches the caller instead of becoming Failed.
                val responseJson = JSONObject(responseState.value)
                val messages = LivestreamReplayMessagesDeserializer.deserialize(responseJson)
                LivestreamReplayMessagesApiResult.Success(messages)
            }
        }
    }
}
