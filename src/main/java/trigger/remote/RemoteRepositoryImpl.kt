/*
 * Each remote call builds a request with the matching ApiManager create method, then posts it
 * through a NetworkService built with the same SDK instance. The ConfigResponse is returned as
 * received. Nothing is caught here, so an exception from building or sending a request reaches the
 * caller.
 */
package trigger.remote

import campaign2.CampaignListRequest
import campaign2.CampaignRequest
import campaign2.DeviceStatusRequest
import campaign2.PayloadRequest
import campaign2.StatRequest
import model.ConfigResponse
import core.SdkInstance
internal class RemoteRepositoryImpl constructor(
    private val sdkInstance: SdkInstance,
    private val apiManager: ApiManager,
) : RemoteRepository {

    /**
     * One NetworkService is created with the repository and shared by all six calls.
     */
    private val networkService = NetworkService(sdkInstance)

    override fun fetchCampaigns(request: CampaignRequest): ConfigResponse =
        networkService.postCampaignRequest(apiManager.createCampaignRequest(request))

    override fun sendTriggerRequest(request: StatRequest): ConfigResponse =
        networkService.postTriggerRequest(apiManager.createTriggerRequest(request))

    override fun fetchCampaignDetails(request: CampaignListRequest): ConfigResponse =
        networkService.postCampaignDetailsRequest(apiManager.createCampaignDetailsRequest(request))

    override fun syncEvents(request: PayloadRequest): ConfigResponse =
        networkService.postSyncEventsRequest(apiManager.createSyncEventsRequest(request))

    override fun fetchInAppMeta(inAppMetaRequest: DeviceStatusRequest): ConfigResponse =
        networkService.postInAppMetaRequest(apiManager.createInAppMetaRequest(inAppMetaRequest))

    override fun fetchCampaignsStrict(request: CampaignRequest): ConfigResponse =
        networkService.postCampaignsStrictRequest(apiManager.createCampaignsStrictRequest(request))
}
