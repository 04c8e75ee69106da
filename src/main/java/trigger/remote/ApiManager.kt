/*
 * Turns in-app request models into POST RequestConfigs. All calls except stats share the base-URL
 * path scheme and a body starting with app_id and unique_id; stats go to the upload URL of their
 * own batch. Each method only builds a configuration, and NetworkService sends it.
 */
package trigger.remote

import android.net.Uri
import campaign2.CampaignListRequest
import campaign2.CampaignRequest
import campaign2.DeviceStatusRequest
import campaign2.PayloadRequest
import campaign2.StatRequest
import core.SdkInstance
import org.json.JSONArray
import org.json.JSONObject
import request.BaseRequest
import rest.RequestBuilder
import rest.RequestConfig
import rest.RequestType
import restclient.interceptor.CallServerInterceptor

/**
 * Builds the in-app calls to the engagement backend: POST with a JSON body, under the base URL of
 * the system property engage.inapp.url (while it is unset, the calls fail on the device); the
 * delivery stats go to the upload URL each batch carries.
 */
internal class ApiManager(private val sdkInstance: SdkInstance) {

    /**
     * Appends the path to the property's value. A base of X gives X/campaigns, and an unset
     * property leaves just "/campaigns".
     */
    private fun post(path: String, body: JSONObject): RequestConfig = post(Uri.parse(System.getProperty("engage.inapp.url", "") + path), body)

    /**
     * Every request gets its body and a new interceptor list holding one CallServerInterceptor.
     */
    private fun post(uri: Uri, body: JSONObject): RequestConfig = RequestBuilder(uri, RequestType.POST)
        .withBody(body)
        .addInterceptors(listOf(CallServerInterceptor()))
        .build()

    /**
     * Common body fields, which every create method except createTriggerRequest starts from.
     */
    private fun base(request: BaseRequest) = JSONObject().put("app_id", request.appId).put("unique_id", request.uniqueId)

    /**
     * org.json's put with a null value removes the key, so missing contexts, trigger meta or
     * campaign context are simply left out of the body.
     */
    private fun campaignBody(request: CampaignRequest) = base(request)
        .put("device_type", request.deviceType.name)
        .put("screen_name", request.screenName)
        .put("contexts", request.contextList?.let { JSONArray(it) })
        .put("trigger_meta", request.triggerMeta?.let {
            // The event time is sent under the key "time".
            JSONObject().put("event_name", it.eventName).put("attributes", it.attributes).put("time", it.timeOfEvent)
        })
        .put("campaign_context", request.campaignContext?.attributes)

    /**
     * Uri.encode keeps the id a single path segment; an id "a/b" becomes "a%2Fb".
     */
    fun createCampaignRequest(request: CampaignRequest) = post("/campaign/${Uri.encode(request.campaignId)}", campaignBody(request))

    /**
     * Same body as createCampaignRequest, under the path with "/strict" added.
     */
    fun createCampaignsStrictRequest(request: CampaignRequest) =
        post("/campaign/${Uri.encode(request.campaignId)}/strict", campaignBody(request))

    /**
     * Uses the stat's own upload URL instead of the base URL, and its body has no app_id or
     * unique_id.
     */
    fun createTriggerRequest(request: StatRequest) = post(
        Uri.parse(request.stat.uploadUrl),
        JSONObject().put("stats", request.stat.value).put("setup_time", request.stat.setupTime).put("sdk_ver", request.sdkVersion)
    )

    /**
     * Sends only the ids, taken from each campaign's campaignMeta, not the full campaign objects.
     */
    fun createCampaignDetailsRequest(request: CampaignListRequest) = post(
        "/campaigns", base(request)
            .put("campaign_ids", JSONArray(request.campaigns.map { it.campaignMeta.campaignId }))
            .put("screen_name", request.screenName)
            .put("contexts", JSONArray(request.contexts))
            .put("device_type", request.deviceType.name)
    )

    fun createSyncEventsRequest(request: PayloadRequest) = post(
        "/events", base(request)
            .put("request_id", request.requestId)
            .put("payload", request.payload)
            .put("query_params", request.queryParams)
            .put("meta", request.meta)
    )

    /**
     * test_campaign_id is left out when there is no testInAppMeta.
     */
    fun createInAppMetaRequest(request: DeviceStatusRequest) = post(
        "/meta", base(request)
            .put("device_type", request.deviceType.name)
            .put("push_opt_in", request.pushOptInStatus)
            .put("sdk_ver", request.sdkVersion)
            .put("test_campaign_id", request.testInAppMeta?.campaignId)
    )
}
