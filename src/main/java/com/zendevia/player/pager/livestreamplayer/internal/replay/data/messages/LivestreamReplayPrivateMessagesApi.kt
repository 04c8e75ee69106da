/*
 * Fetches one page of a livestream's private messages with a GET request and maps the HTTP outcome
 * to a result type. The since cursor, the guest id and a fixed format value go as query
 * parameters. An error state becomes Failed with its throwable, and a success body is parsed as a
 * JSON object and passed to the private-message deserializer.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.data.messages

import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState

import org.json.JSONObject

internal class LivestreamReplayPrivateMessagesApi(
    private val httpClient: HttpClient
) {
    companion object {
        private const val SINCE_KEY = "since"
        private const val GUEST_ID = "guest_id"
        private const val PRIVATE_MESSAGE_FORMAT = "private_message_format"

        private fun buildEndpoint(
            livestreamId: String
        ) = "/api/live_streams/$livestreamId/private_messages"
    }

    suspend fun getMessages(
        livestreamId: String,
        since: Double = 0.0,
        guestId: String = ""
    ): LivestreamReplayPrivateMessagesApiResult {
        val httpRequest =
            HttpRequest.Builder(buildEndpoint(livestreamId))
                .method(HttpRequest.Method.GET)
                .queryParameters(
                    mapOf(
                        SINCE_KEY to since.toString(),
                        GUEST_ID to guestId,
                        PRIVATE_MESSAGE_FORMAT to "non_mobile"
                    )
                )
                .build()

        // Only the error state becomes Failed; a body that is not a valid JSON object throws from
        // the JSONObject constructor instead.
        return when (val requestState = httpClient.execute(httpRequest)) {
            is RequestState.Error ->
                LivestreamReplayPrivateMessagesApiResult.Failed(requestState.e)

            is RequestState.Success -> LivestreamReplayPrivateMessagesApiResult.Success(
                LivestreamReplayPrivateMessagesDeserializer.deserialize(
                    JSONObject(requestState.value)
                )
            )
        }
    }
}
