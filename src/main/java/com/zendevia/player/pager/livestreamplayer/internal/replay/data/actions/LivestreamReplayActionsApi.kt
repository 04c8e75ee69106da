/*
 * Fetches a livestream's replay actions over HTTP with a GET that carries a since cursor, and
 * wraps either the parsed page or the request error in a result.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions

import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import org.json.JSONObject

internal class LivestreamReplayActionsApi(
    private val httpClient: HttpClient
) {
    suspend fun getActions(
        livestreamId: String,
        since: Double = 0.0
    ): LivestreamReplayActionsApiResult {
        val queryParameters = mutableMapOf<String, String>()
        // The cursor is sent as the Double's text, so the default 0.0 goes out as "0.0".
        queryParameters[SINCE_KEY] = since.toString()
        val request = HttpRequest.Builder(buildEndpoint(livestreamId))
            .method(HttpRequest.Method.GET)
            .queryParameters(queryParameters)
            .build()

        return when (val requestState = httpClient.execute(request)) {
            is RequestState.Error -> LivestreamReplayActionsApiResult.Failed(requestState.e)
            is RequestState.Success -> {
                // Parsing runs outside the error branch, so a malformed body or a missing required
                // field throws here instead of producing Failed.
                val actions = LivestreamReplayActionsDeserializer
                    .deserialize(JSONObject(requestState.value))
                LivestreamReplayActionsApiResult.Success(actions)
            }
        }
    }

    companion object {
        private const val SINCE_KEY = "since"
        private fun buildEndpoint(livestreamId: String) = "/api/live_streams/$livestreamId/actions"
    }
}
