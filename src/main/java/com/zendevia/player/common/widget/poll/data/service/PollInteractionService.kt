/*
 * Fetches a poll's current vote tally and submits a chosen option over HTTP, returning an updated
 * copy of the given poll built from the server's tally JSON. Both public methods follow the same
 * path: get a refreshed token, stop with Failed if it is invalid, build JSON content-type headers
 * from it, and send an uncached request. On success, the response body goes through
 * deserializeTally, which keeps the poll's own options and only replaces their counts and the
 * total.
 */
package com.zendevia.player.common.widget.poll.data.service

import com.zendevia.authentication.Authenticator
import com.zendevia.common.Interaction.Poll
import com.zendevia.common.Interaction.Poll.PollOption
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import com.zendevia.player.common.widget.poll.data.model.PollSubmitResult
import com.zendevia.player.common.widget.poll.data.model.PollTallyFetchResult
import org.json.JSONObject

internal class PollInteractionService(
    private val guestId: String,
    private val authenticator: Authenticator,
    private val httpClient: HttpClient
) {
    private fun buildFetchEndpoint(pollId: String): String = "/api/interactions/$pollId/tally"

    private fun buildSubmitEndpoint(pollId: String): String = "/api/interactions/$pollId/submit_response"

    private fun deserializeTotal(tallyResponse: JSONObject): Int = tallyResponse.optInt("total", 0)

    private fun deserializeOptionsTally(
        tallyResponse: JSONObject,
        poll: Poll
    ): List<PollOption> = poll.options.map {
        // Each option's count is read from the tally object using the option's text as the key,
        // and a missing key gives 0. For example, {"Yes": 3} with options Yes and No yields 3 and
        // 0.
        it.copy(tally = tallyResponse.optInt(it.text, 0))
    }

    private fun deserializeTally(tallyRoot: JSONObject, poll: Poll): Poll {
        // getJSONObject throws a JSONException when the response has no "tally" object, unlike the
        // optInt reads, which fall back to 0.
        val tallyJson = tallyRoot.getJSONObject(KEY_TALLY)

        return poll.copy(
            options = deserializeOptionsTally(tallyJson, poll),
            total = deserializeTotal(tallyJson)
        )
    }

    suspend fun fetchTally(poll: Poll): PollTallyFetchResult {
        val token = authenticator.getRefreshedToken()
        // No request is sent when the token is invalid, and the failure carries a plain Throwable.
        if (!token.isValid()) {
            return PollTallyFetchResult.Failed(Throwable("invalid Token"))
        }
        val headers = token.buildHeaders(mapOf(KEY_CONTENT_TYPE to VALUE_CONTENT_TYPE_JSON))

        val request = HttpRequest.Builder(buildFetchEndpoint(poll.id))
            .headers(headers)
            .useCache(false)
            .method(HttpRequest.Method.GET)
            .build()

        val state = httpClient.execute(request)

        return when (state) {
            is RequestState.Success -> {
                PollTallyFetchResult.Success(deserializeTally(JSONObject(state.value), poll))
            }
            is RequestState.Error -> {
                PollTallyFetchResult.Failed(state.e)
            }
        }
    }

    suspend fun submitInteraction(poll: Poll, value: String): PollSubmitResult {
        val token = authenticator.getRefreshedToken()
        if (!token.isValid()) {
            return PollSubmitResult.Failed(Throwable("invalid Token"))
        }
        val headers = token.buildHeaders(mapOf(KEY_CONTENT_TYPE to VALUE_CONTENT_TYPE_JSON))

        // The POST body pairs the guestId given at construction with the selected value.
        val serializedBody = JSONObject().apply {
            put("guest_id", guestId)
            put(KEY_VALUE, value)
        }

        val request = HttpRequest.Builder(buildSubmitEndpoint(poll.id))
            .headers(headers)
            .body(serializedBody.toString())
            .useCache(false)
            .method(HttpRequest.Method.POST)
            .build()

        val state = httpClient.execute(request)

        return when (state) {
            is RequestState.Success -> {
                PollSubmitResult.Success(deserializeTally(JSONObject(state.value), poll))
            }
            is RequestState.Error -> {
                // A 422 status is reported as AlreadyAnswered instead of a generic failure. Any
                // other error code passes the request's exception through.
                if (state.code == HTTP_ERROR_CODE_UNPROCESSABLE_ENTITY) {
                    PollSubmitResult.AlreadyAnswered
                } else {
                    PollSubmitResult.Failed(state.e)
                }
            }
        }
    }

    companion object {
        private const val KEY_CONTENT_TYPE = "Content-Type"
        private const val VALUE_CONTENT_TYPE_JSON = "application/json"

        private const val HTTP_ERROR_CODE_UNPROCESSABLE_ENTITY = 422

        private const val KEY_TALLY = "tally"
        private const val KEY_VALUE = "value"
    }
}
