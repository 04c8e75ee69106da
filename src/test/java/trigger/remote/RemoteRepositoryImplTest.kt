/*
 * Tests RemoteRepositoryImpl against a stub server run by StubServerRule. The test points the
 * engage.inapp.url system property at the stub before building the repository, and tearDown clears
 * it so it does not leak into later tests in the same JVM. One campaign seeded through the stub's
 * POST endpoint must appear in the in-app meta list and be fetchable by id, while an id never
 * seeded must come back as a failed result.
 */
package trigger.remote

import campaign2.CampaignRequest
import campaign2.DeviceStatusRequest
import com.sec.android.milksdk.StubServerRule
import core.InstanceMeta
import core.RemoteConfig
import core.SdkInstance
import initialization.InitConfig
import model.DeviceType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import request.BaseRequest

@RunWith(RobolectricTestRunner::class)
class RemoteRepositoryImplTest {

    @get:Rule
    val server = StubServerRule("stubs/server/EngageServer.java")

    private val sdkInstance = SdkInstance(InstanceMeta("inapp-remote", true), InitConfig("inapp-remote"), RemoteConfig.defaultConfig())
    private val base = BaseRequest("inapp-remote", "device-1")

    @After
    fun tearDown() {
        System.clearProperty("engage.inapp.url")
    }

    @Test
    fun inAppMetaListsTheLiveCampaignsAndAnUnknownCampaignIsRefused() {
        System.setProperty("engage.inapp.url", server.url("/v3/inapp"))
        // Seeds c1 with type general, the value the campaign fetch later expects back.
        server.call("POST", "/stub/inapp", """{"campaign_id":"c1","campaign_type":"general"}""", null)
        val repository = RemoteRepositoryImpl(sdkInstance, ApiManager(sdkInstance))

        val meta = repository.fetchInAppMeta(DeviceStatusRequest(base, DeviceType.MOBILE, true, null))

        assertTrue(meta.isSuccess)
        assertEquals("c1", meta.data!!.getJSONArray("campaigns").getJSONObject(0).getString("campaign_id"))
        val campaign = repository.fetchCampaigns(CampaignRequest(base, "c1", deviceType = DeviceType.MOBILE))
        assertEquals("general", campaign.data!!.getJSONObject("campaign").getString("campaign_type"))
        val unknown = repository.fetchCampaigns(CampaignRequest(base, "c9", deviceType = DeviceType.MOBILE))
        assertFalse(unknown.isSuccess)
        // A missing campaign is a result with isSuccess false and the HTTP status as errorCode,
        // not an exception.
        assertEquals(404, unknown.errorCode)
    }
}
