/*
 * Fetches the feature flags for one OAuth app id with a GET request and turns the returned JSON
 * object into toggles, one per key.
 */
package com.zendevia.featuretoggle.internal

import com.zendevia.featuretoggle.Toggle
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

internal class HttpRemoteToggleRepository(
    private val httpClient: HttpClient,
    private val oauthAppId: String,
) : FeatureToggleListener {

    override suspend fun fetchToggles(): Set<Toggle> = withContext(Dispatchers.IO) {
        val httpRequest = HttpRequest.Builder("/api/feature_flags?oauth_app_uid=$oauthAppId")
            .method(HttpRequest.Method.GET)
            .build()
        // A request error gives an empty set, which callers cannot tell apart from a server that
        // returned no flags.
        when (val requestState = httpClient.execute(httpRequest)) {
            is RequestState.Success -> {
                val responseBody = requestState.value
                // A body that is not a JSON object counts as a failed request.
                val jsonObject = try {
                    JSONObject(responseBody)
                } catch (e: JSONException) {
                    return@withContext emptySet()
                }
                val keys = jsonObject
                    .keys().asSequence()
                keys.map {
                    // A value that cannot be read as a boolean becomes false, for example {"a":
                    // true, "b": 1} gives a=true and b=false.
                    val value = jsonObject.optBoolean(it)
                    Toggle(it, value)
                }.toSet()
            }
            is RequestState.Error -> emptySet()
        }
    }
}
