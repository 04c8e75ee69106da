/*
 * Requests a livestream's details with a GET to a path built from its id and parses the response
 * body with Gson into the remote model. Both transport errors and JSON syntax errors are returned
 * as Failed results carrying the throwable rather than being thrown.
 */
package com.zendevia.player.pager.livestreamplayer.internal.details.data.remote

import com.zendevia.gson.Gson
import com.zendevia.gson.JsonSyntaxException
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.model.LivestreamDetailsRemoteModel

internal class LivestreamDetailsApi(
    private val httpClient: HttpClient,
    private val gson: Gson,
) {
    suspend fun getDetails(livestreamId: String): LivestreamDetailsApiResult {
        val request = HttpRequest.Builder(buildEndpoint(livestreamId))
            .method(HttpRequest.Method.GET)
            .build()

        return when (val result = httpClient.execute(request)) {
            is RequestState.Error -> {
                LivestreamDetailsApiResult.Failed(result.e)
            }
            is RequestState.Success -> {
                try {
                    // A syntax error in the body is caught below and reported the same way as a
                    // network error.
                    val model = gson.fromJson(result.value, LivestreamDetailsRemoteModel::class.java)
                    LivestreamDetailsApiResult.Success(model)
                } catch (e: JsonSyntaxException) {
                    LivestreamDetailsApiResult.Failed(e)
                }
            }
        }
    }

    companion object {
        private fun buildEndpoint(livestreamId: String): String {
            // For example, the id abc gives /api/live_streams/abc/detail.
            return "/api/live_streams/$livestreamId/detail"
        }
    }
}
