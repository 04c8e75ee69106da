/*
 * Checks a livestream password against the backend with one POST request run on the IO dispatcher,
 * and turns the outcome into a sealed result. The password is sent form-encoded to a path built
 * from the livestream id. HTTP 400 and 401 each get their own error, and any other failure is
 * wrapped with its throwable.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.data

import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implements Showroom Gateway backend operations.
 */
class ShowroomGatewayRemoteService(
    private val httpClient: HttpClient
) {
    /**
     * Outcomes of a password check; callers can match the Error branch to handle every failure at
     * once.
     */
    sealed interface ShowroomGatewayUnlockResult {
        object Success : ShowroomGatewayUnlockResult

        sealed interface Error : ShowroomGatewayUnlockResult {
            data class UnknownError(val e: Throwable) : Error
            object InvalidPassword : Error
            object Unauthorized : Error
        }
    }

    /**
     * Validates Showroom Gateway credentials.
     *
     * @param id Livestream id
     * @param password Showroom Gateway password
     */
    suspend fun validatePassword(id: String, password: String): ShowroomGatewayUnlockResult = withContext(Dispatchers.IO) {
        // The password is sent as a form-encoded request body, not as a query parameter.
        val body = "$KEY_ACCESS_CODE=${URLEncoder.encode(password, "UTF-8")}"
        // Caching is switched off for this request, because the answer depends on the password
        // sent.
        val request = HttpRequest.Builder(buildEndpoint(id))
            .method(HttpRequest.Method.POST)
            .headers(mapOf(KEY_CONTENT_TYPE to VALUE_CONTENT_TYPE_FORM))
            .body(body)
            .useCache(false)
            .build()
        val requestState = httpClient.execute(request)
        // Any success state counts as unlocked, and the response body is not read.
        when (requestState) {
            is RequestState.Error -> when (requestState.code) {
                HTTP_CODE_400 -> ShowroomGatewayUnlockResult.Error.InvalidPassword
                HTTP_CODE_401 -> ShowroomGatewayUnlockResult.Error.Unauthorized
                else -> ShowroomGatewayUnlockResult.Error.UnknownError(requestState.e)
            }

            is RequestState.Success -> ShowroomGatewayUnlockResult.Success
        }
    }

    private companion object {
        const val KEY_ACCESS_CODE = "access_code"
        const val KEY_CONTENT_TYPE = "Content-Type"
        const val VALUE_CONTENT_TYPE_FORM = "application/x-www-form-urlencoded"

        const val HTTP_CODE_400 = 400
        const val HTTP_CODE_401 = 401

        /**
         * For id "abc" this yields "/api/live_streams/abc/access"; the id is inserted without
         * encoding.
         */
        fun buildEndpoint(id: String) = "/api/live_streams/$id/access"
    }
}
