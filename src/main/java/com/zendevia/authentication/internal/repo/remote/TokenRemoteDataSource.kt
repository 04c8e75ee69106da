/*
 * Fetches OAuth tokens from the /oauth/token endpoint and maps the HTTP outcome to a
 * RemoteResponse. fetchToken builds the query from the config provider, choosing a guest_uid grant
 * when no refresh token is given and a refresh_token grant otherwise, then hands it to
 * requestToken. requestToken sends the query with JSON Accept and user-agent headers, with caching
 * off, and turns the result into SuccessResult, EmptyBodyResponse, AccessResponse or GeneralError.
 */
package com.zendevia.authentication.internal.repo.remote

import com.zendevia.authentication.AuthenticatorConfigProvider
import com.zendevia.authentication.internal.TokenResult
import com.zendevia.authentication.internal.log.AuthLogger
import com.zendevia.gson.Gson
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import com.zendevia.useragent.UserAgentInfoHelper

internal class TokenRemoteDataSource(
    private val userAgentInfoHelper: UserAgentInfoHelper,
    private val httpClient: HttpClient,
    private val logger: AuthLogger,
    private val gson: Gson,
    private val configProvider: AuthenticatorConfigProvider
) {

    suspend fun requestToken(
        query: HashMap<String, String>,
        refreshToken: String?
    ): RemoteResponse {

        val userAgentInfo = userAgentInfoHelper.userAgentInfo

        val request = HttpRequest.Builder("/oauth/token")
            .headers(
                mapOf(
                    "Accept" to "application/json",
                    "User-Agent" to userAgentInfo
                )
            )
            .queryParameters(query)
            .useCache(false)
            .method(HttpRequest.Method.GET)
            .doOutput(true)
            .build()

        return when (val result = httpClient.execute(request)) {
            is RequestState.Success -> {
                // Json Body; it holds the tokens, so it is not written to the log
                logger.i("Fetching token from network success")
                val tokenResult = gson.fromJson(result.value, TokenResult::class.java)
                // If Gson returns null, as it does for an empty body, the result is
                // EmptyBodyResponse rather than a success.
                if (tokenResult != null) SuccessResult(tokenResult) else EmptyBodyResponse
            }
            is RequestState.Error -> {
                logger.e("Fetching token from network failed: " + result.e + " - message: " + result.e.message)
                // A 401 becomes AccessResponse, which is true only when the rejected request
                // carried a refresh token; any other error code keeps its code and message in
                // GeneralError.
                if (result.code == 401) {
                    AccessResponse(refreshToken != null)
                } else {
                    GeneralError(result.code, result.message)
                }
            }
        }
    }

    suspend fun fetchToken(refreshToken: String?): RemoteResponse {
        val query = hashMapOf<String, String>().apply {
            put("scope", "openid")
            put("client_id", configProvider.clientId)
            put("guest_uid", configProvider.userId)

            // partner_user_id is added only when the config has a non-null host user id.
            configProvider.hostUserId?.let { put("partner_user_id", it) }
            if (refreshToken == null) {
                put("grant_type", "guest_uid")
            } else {
                put("grant_type", "refresh_token")
                put("redirect_uri", "REDIRECT_URI")
                put("refresh_token", refreshToken)
            }
        }

        return requestToken(query, refreshToken)
    }
}
