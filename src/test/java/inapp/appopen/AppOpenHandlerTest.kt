/*
 * Checks what AppOpenHandler.onAppOpen does for one SDK instance. HTML asset folders of campaigns
 * that are no longer stored are deleted, a refresh time is saved, and delivery stats are uploaded,
 * with the batch queued beforehand going ahead of the stats recorded since. Stats go to the server
 * rule, whose URL is set as a system property for each test. A second app open shows that nothing
 * is sent twice.
 */
package inapp.appopen

import android.content.Context
import app.inapp.cache.CampaignListMapper
import app.inapp.cache.MediaLoader
import core.InstanceMeta
import core.RemoteConfig
import core.SdkInstance
import core.migration.StorageProvider
import inapp.delivery.stats.InAppModule
import initialization.InitConfig
import com.sec.android.milksdk.StubServerRule
import model.StatsUploadRequest
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppOpenHandlerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /** The stats backend: keeps every batch it accepted. */
    @get:Rule
    val server = StubServerRule("stubs/server/EngageServer.java")

    /**
     * A getter, so every read fetches all the batches the server has kept so far, and counts taken
     * after each app open include the earlier ones.
     */
    private val received: List<JSONObject>
        get() = JSONArray(server.call("GET", "/v2/sdkstats", null, null)).let { all -> (0 until all.length()).map { all.getJSONObject(it) } }

    @Before
    fun setUp() {
        System.setProperty("engage.stats.url", server.url("/v2/sdkstats"))
    }

    @After
    fun tearDown() {
        // Cleared so that code run after this test does not post to this server's URL.
        System.clearProperty("engage.stats.url")
    }

    /**
     * The id is also stored as the campaign_context cid, and stats come back keyed by the id, as
     * c-html shows.
     */
    private fun campaign(id: String, type: String) = JSONObject()
        .put("campaign_type", "general")
        .put("meta", JSONObject().put("campaign_id", id).put("inapp_type", type)
            .put("campaign_context", JSONObject().put("cid", id)))

    @Test
    fun appOpenClearsOldHtmlAssetsAndSendsStoredThenNewDeliveryStats() {
        val sdkInstance = SdkInstance(InstanceMeta("inapp-1", true), InitConfig("inapp-1"), RemoteConfig.defaultConfig())
        val campaigns = listOf(campaign("c-html", "HTML"), campaign("c-native", "NATIVE"))
        StorageProvider.getStorage(context, sdkInstance).getPreferences()
            .putString("inapp_campaigns", JSONArray(campaigns).toString())
        val assets = MediaLoader(context, sdkInstance).getHtmlAssetsDirectory()
        // c-html belongs to a stored campaign and must stay; c-gone belongs to none and must go;
        // the native campaign gets no folder.
        File(assets, "c-html").mkdirs()
        File(assets, "c-gone").mkdirs()
        val repository = InAppModule.getRepository(context, sdkInstance)
        // Stats keyed by c-old, so this batch can be told apart from the new one.
        repository.enqueue(StatsUploadRequest(1L, server.url("/v2/sdkstats"), JSONObject().put("c-old", JSONObject())))
        // first() is the HTML campaign, so the shown stat is filed under c-html.
        val shown = CampaignListMapper().map(campaigns).first()
        InAppModule.getStatsController(sdkInstance).deliveryLogger.updateStatForCampaign(shown, "IMP_SHOWN", "2026-01-02T03:04:05.000Z")

        AppOpenHandler(context, sdkInstance).onAppOpen()

        assertTrue(File(assets, "c-html").exists())
        assertFalse(File(assets, "c-gone").exists())
        assertTrue(repository.getLastRefreshTime() > 0)
        // The batch stored earlier goes first, then the stats recorded since.
        assertEquals(2, received.size)
        assertTrue(received[0].getJSONObject("stats").has("c-old"))
        assertEquals(
            "2026-01-02T03:04:05.000Z",
            received[1].getJSONObject("stats").getJSONObject("c-html").getJSONArray("IMP_SHOWN").getString(0)
        )

        // Nothing is left to send.
        AppOpenHandler(context, sdkInstance).onAppOpen()
        assertEquals(2, received.size)
    }
}
