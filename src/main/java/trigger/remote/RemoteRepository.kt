/*
 * Contract for the six in-app backend calls. Each takes a request model and returns a
 * ConfigResponse synchronously, so callers must keep off the main thread.
 */
package trigger.remote

import campaign2.CampaignListRequest
import campaign2.CampaignRequest
import campaign2.DeviceStatusRequest
import campaign2.PayloadRequest
import campaign2.StatRequest
import model.ConfigResponse

/** The in-app calls to the engagement backend. */
internal interface RemoteRepository {
    fun fetchCampaigns(request: CampaignRequest): ConfigResponse

    fun sendTriggerRequest(request: StatRequest): ConfigResponse

    fun fetchCampaignDetails(request: CampaignListRequest): ConfigResponse

    fun syncEvents(request: PayloadRequest): ConfigResponse

    fun fetchInAppMeta(inAppMetaRequest: DeviceStatusRequest): ConfigResponse

    fun fetchCampaignsStrict(request: CampaignRequest): ConfigResponse
}
