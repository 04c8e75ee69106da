/*
 * Builds the sync body from the SyncRequest, posts it with CallServerInterceptor as the only
 * interceptor, and parses the answer. Every failure ends in null, except a success body that is
 * not a JSON object: that throws JSONException.
 */
package remote

import android.content.Context
import android.net.Uri
import app.cardsync.request.SyncRequest
import core.SdkInstance
import org.json.JSONArray
import org.json.JSONObject
import rest.RequestBuilder
import rest.RequestType
import rest.ResponseFailure
import rest.ResponseSuccess
import rest.RestClient
import restclient.interceptor.CallServerInterceptor

/**
 * The cards backend: one sync call (POST, JSON) to the URL of the system property engage.cards.url.
 */
class RemoteRepositoryImpl(private val context: Context, private val sdkInstance: SdkInstance) {

    /** The server's answer ("cards", "deleted_cards", "sync_time"), or null when the sync failed. */
    fun syncCards(request: SyncRequest): JSONObject? {
        // While the property is unset, returns null before any body or request is built.
        val url = System.getProperty("engage.cards.url") ?: return null
        val body = JSONObject()
            .put("app_id", request.appId)
            .put("unique_id", request.uniqueId)
            .put("request_id", request.requestId)
            .put("last_sync_time", request.lastSyncTime)
            .put("card_ids", JSONArray(request.cardIdList))
        // The key is left out, not sent empty, when the request has no user unique id.
        request.userUniqueId?.let { body.put("user_unique_id", it) }
        val config = RequestBuilder(Uri.parse(url), RequestType.POST)
            .withBody(body)
            .addInterceptors(listOf(CallServerInterceptor()))
            .build()
        return when (val response = RestClient(config, sdkInstance).execute()) {
            is ResponseSuccess -> JSONObject(response.data)
            is ResponseFailure -> {
                // The failure's error code is logged at level 1 before null is returned.
                sdkInstance.logger.log(1) { "CardsCore_2.3.0_RemoteRepositoryImpl syncCards() : ${response.errorCode}" }
                null
            }
            else -> null
        }
    }
}
