/*
 * Executes prepared request configs through RestClient and turns every outcome into a
 * ConfigResponse. All public methods go through one private post, so they differ only in name.
 */
package trigger.remote

import core.SdkInstance
import model.ConfigResponse
import org.json.JSONObject
import rest.RequestConfig
import rest.ResponseFailure
import rest.ResponseSuccess
import rest.RestClient

/** Sends the in-app calls and reads the backend's answers. */
internal class NetworkService(private val sdkInstance: SdkInstance) {

    /**
     * A success with blank data gives a null JSON body, while data that is not a JSON object makes
     * the JSONObject constructor throw. Any result type other than success or failure maps to code
     * -100 with an empty message.
     */
    private fun post(config: RequestConfig): ConfigResponse = when (val response = RestClient(config, sdkInstance).execute()) {
        is ResponseSuccess -> ConfigResponse(true, response.data.takeIf { it.isNotBlank() }?.let(::JSONObject), 0, "")
        is ResponseFailure -> ConfigResponse(false, null, response.errorCode, response.errorMessage)
        else -> ConfigResponse(false, null, -100, "")
    }

    fun postCampaignRequest(config: RequestConfig) = post(config)

    fun postTriggerRequest(config: RequestConfig) = post(config)

    fun postCampaignDetailsRequest(config: RequestConfig) = post(config)

    fun postSyncEventsRequest(config: RequestConfig) = post(config)

    fun postInAppMetaRequest(config: RequestConfig) = post(config)

    fun postCampaignsStrictRequest(config: RequestConfig) = post(config)
}
