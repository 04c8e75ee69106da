/*
 * Keeps one SDK instance's in-app data as strings in its preferences store: the campaign lists and
 * test meta as JSON text, the asset refresh time as a long, and the delivery stats as a JSON array
 * of pending batches. enqueue appends a batch, and uploadPending posts the batches with OkHttp in
 * stored order, then writes back only those not yet sent. Both methods are synchronized on the
 * repository, so an append cannot be lost while an upload rewrites the array.
 */
package app.inapp.cache

import android.content.Context
import core.SdkInstance
import core.migration.StorageProvider
import model.StatsUploadRequest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * The in-app module's stored data of one instance, in its preferences: the campaigns (JSON), the
 * last refresh time of the HTML assets, and the delivery-stats batches waiting for upload.
 */
class InAppRepository(private val context: Context, private val sdkInstance: SdkInstance) {

    private val tag = "InApp_InAppRepository"
    /**
     * One OkHttpClient is created per repository and reused for every upload.
     */
    private val client = OkHttpClient()

    /**
     * The store is looked up on every call and never cached here.
     */
    private fun preferences() = StorageProvider.getStorage(context, sdkInstance).getPreferences()

    /**
     * Returns 0 when no refresh time has been stored.
     */
    fun getLastRefreshTime(): Long = preferences().getLong(KEY_LAST_REFRESH, 0L)

    fun setLastRefreshTime(time: Long) {
        preferences().putLong(KEY_LAST_REFRESH, time)
    }

    /** The stored campaigns, one JSON object each. */
    fun getAllCampaigns(): List<JSONObject> = jsonList(KEY_CAMPAIGNS)

    fun getCampaignsList(): List<JSONObject> = jsonList(KEY_CAMPAIGNS)

    /** Campaigns of test sessions. */
    fun getTestList(): List<JSONObject> = jsonList(KEY_TEST_CAMPAIGNS)

    /** Campaigns shown as nudges at a screen position. */
    fun getPositionList(): List<JSONObject> = jsonList(KEY_POSITION_CAMPAIGNS)

    /** Campaigns triggered but not shown yet. */
    fun getPendingCampaignsJson(): List<JSONObject> = jsonList(KEY_PENDING_CAMPAIGNS)

    /** The running test session's meta, or null. */
    fun getTestInAppMeta(): JSONObject? = preferences().getString(KEY_TEST_META, null)?.let { JSONObject(it) }

    /**
     * A missing key reads as an empty list; stored text that is not an array of objects throws
     * JSONException.
     */
    private fun jsonList(key: String): List<JSONObject> {
        val campaigns = JSONArray(preferences().getString(key, null) ?: "[]")
        return (0 until campaigns.length()).map { campaigns.getJSONObject(it) }
    }

    @Synchronized
    fun enqueue(request: StatsUploadRequest) {
        // The method reads, appends to and rewrites the whole array; the lock keeps uploadPending
        // from overwriting it in between.
        val pending = pendingStats()
        // uploadPending reads value back with getJSONObject, so only a value stored as a JSON
        // object can be uploaded.
        pending.put(
            JSONObject()
                .put("setupTime", request.setupTime)
                .put("uploadUrl", request.uploadUrl)
                .put("value", request.value)
        )
        preferences().putString(KEY_PENDING_STATS, pending.toString())
    }

    /**
     * Posts every stored batch to its URL, oldest first; a batch stays stored until its post
     * succeeds, and the first failure ends the round.
     */
    @Synchronized
    fun uploadPending() {
        val pending = pendingStats()
        var sent = 0
        try {
            // sent counts the batches posted so far and is also the index of the next batch to
            // post.
            while (sent < pending.length()) {
                val batch = pending.getJSONObject(sent)
                val body = JSONObject().put("stats", batch.getJSONObject("value"))
                    .put("request_time", batch.getLong("setupTime"))
                val request = Request.Builder().url(batch.getString("uploadUrl"))
                    .post(body.toString().toRequestBody("application/json".toMediaType()))
                    .build()
                // execute blocks until the response arrives, so this must run off the main thread,
                // and the lock is held for that whole time; use closes the response.
                val ok = client.newCall(request).execute().use { it.isSuccessful }
                // A reply outside 200–299 ends the round and leaves this batch and every later one
                // stored.
                if (!ok) break
                sent++
            }
        } catch (t: Throwable) {
            // An exception, whether from the network or from a malformed batch, ends the round the
            // same way, and sent still counts only the posts that completed.
            sdkInstance.logger.log(1, t) { "$tag uploadPending() : " }
        }
        // For example, with three batches where the second gets a 500, sent is 1 and the last two
        // are written back for the next call.
        val left = JSONArray()
        for (i in sent until pending.length()) left.put(pending.getJSONObject(i))
        // This write runs even when nothing was sent, rewriting the same array.
        preferences().putString(KEY_PENDING_STATS, left.toString())
        sdkInstance.logger.log { "$tag uploadPending() : sent $sent, left ${left.length()}" }
    }

    private fun pendingStats() = JSONArray(preferences().getString(KEY_PENDING_STATS, null) ?: "[]")

    private companion object {
        const val KEY_LAST_REFRESH = "inapp_html_assets_refresh_time"
        const val KEY_CAMPAIGNS = "inapp_campaigns"
        const val KEY_TEST_CAMPAIGNS = "inapp_test_campaigns"
        const val KEY_POSITION_CAMPAIGNS = "inapp_position_campaigns"
        const val KEY_PENDING_CAMPAIGNS = "inapp_pending_campaigns"
        const val KEY_TEST_META = "inapp_test_meta"
        const val KEY_PENDING_STATS = "inapp_pending_stats"
    }
}
