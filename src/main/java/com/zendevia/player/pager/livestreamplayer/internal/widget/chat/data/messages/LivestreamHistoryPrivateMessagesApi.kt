/*
 * Fetches one page of private chat history for a livestream and a guest. It mirrors the public
 * history request, but adds a guest id and a fixed message format to the query. The response body
 * is parsed by the private messages deserializer and wrapped in a result, and HTTP errors become
 * Failed.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.messages

import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import org.json.JSONObject

internal class LivestreamHistoryPrivateMessagesApi(
    private val httpClient: HttpClient,
) {
    companion object {
        private const val UNTIL_KEY = "until"
        private const val PRIVATE_MESSAGE_FORMAT = "private_message_format"
        private const val GUEST_ID = "guest_id"
        private fun buildEndpoint(livestreamId: String): String {
            return "/api/live_streams/$livestreamId/private_messages"
        }
    }

    suspend fun getMessages(
        livestreamId: String,
        until: Double = 0.0,
        guestId: String = "",
    ): LivestreamHistoryPrivateMessagesApiResult {
        val queryParameters = mutableMapOf<String, String>()
        queryParameters[UNTIL_KEY] = until.toString()
        // The default empty guestId is still sent, as a guest_id parameter with an empty value.
        queryParameters[GUEST_ID] = guestId
        // This value is fixed on every request; callers have no way to change it.
        queryParameters[PRIVATE_MESSAGE_FORMAT] = "non_mobile"
        val request = HttpRequest.Builder(buildEndpoint(livestreamId))
            .method(HttpRequest.Method.GET)
            .queryParameters(queryParameters)
            .build()
        return when (val result = httpClient.execute(request)) {
            is RequestState.Error -> LivestreamHistoryPrivateMessagesApiResult.Failed(
                throwable = result.e
            )

            is RequestState.Success -> {
                // A malformed JSON body makes the JSONObject constructor throw, and that exception
                // leaves this method instead of becoming Failed.
                return LivestreamHistoryPrivateMessagesApiResult.Success(
                    LivestreamHistoryPrivateMessagesDeserializer.deserialize(JSONObject(result.value))
                )
            }
        }
    }
}
