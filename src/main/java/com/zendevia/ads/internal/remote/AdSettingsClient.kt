/*
 * The three public fetches differ only in the extra query parameter they add: none, channel_id or
 * playlist_id. Each one goes through fetch, which builds a single GET request to the ad settings
 * path with fresh auth headers and sends it on the shared HttpClient. A successful body is passed
 * to AdSettingsParser.
 */
package com.zendevia.ads.internal.remote

import com.zendevia.ads.internal.utils.AdSettingsParser
import com.zendevia.authentication.Authenticator
import com.zendevia.common.ad.AdSettings
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import com.zendevia.utility.EnvironmentInfoProvider

/**
 * Fetches the ad settings of the app, of a channel or of a playlist; null when there are none or
 * the request fails.
 */
internal class AdSettingsClient(
    private val authenticator: Authenticator,
    private val httpClient: HttpClient,
    private val clientId: String,
    private val environmentInfoProvider: EnvironmentInfoProvider,
    private val adSettingsParser: AdSettingsParser,
) {
    suspend fun fetchSettingsForApp(): AdSettings? = fetch(emptyMap())

    suspend fun fetchSettingsForChannel(channelId: String): AdSettings? = fetch(mapOf("channel_id" to channelId))

    suspend fun fetchSettingsForPlaylist(playlistId: String): AdSettings? = fetch(mapOf("playlist_id" to playlistId))

    private suspend fun fetch(scope: Map<String, String>): AdSettings? {
        // Headers are rebuilt from getRefreshedToken on every fetch. The scope map is added after
        // the fixed keys, so on a key clash its value wins.
        val request = HttpRequest.Builder(AD_SETTINGS_PATH)
            .headers(authenticator.getRefreshedToken().buildHeaders())
            .queryParameters(
                mapOf("oauth_app_uid" to clientId, "platform" to environmentInfoProvider.platform) + scope
            )
            .method(HttpRequest.Method.GET)
            .build()
        // The when is used as an expression with no else branch, so Success and Error must be the
        // only RequestState cases. An error's code and message are dropped, and callers get only
        // null.
        return when (val result = httpClient.execute(request)) {
            is RequestState.Success -> adSettingsParser.parseAdSettings(result.value)
            is RequestState.Error -> null
        }
    }

    private companion object {
        const val AD_SETTINGS_PATH = "/api/ad_settings"
    }
}
