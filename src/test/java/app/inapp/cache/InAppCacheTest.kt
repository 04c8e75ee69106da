/*
 * Checks, under Robolectric, that an InAppCache loading from an InAppRepository makes current the
 * test campaign of a test session already kept in the instance's preferences. tearDown removes
 * that instance's storage so the seeded keys do not reach other tests.
 */
package app.inapp.cache

import android.content.Context
import core.InstanceMeta
import core.RemoteConfig
import core.SdkInstance
import core.migration.StorageProvider
import initialization.InitConfig
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InAppCacheTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * One SdkInstance is used to seed the preferences, to build the repository and to remove the
     * storage, and the test relies on all three reaching the same storage.
     */
    private val sdkInstance = SdkInstance(InstanceMeta("inapp-cache", true), InitConfig("inapp-cache"), RemoteConfig.defaultConfig())

    @After
    fun tearDown() {
        StorageProvider.removeStorage(context, sdkInstance)
    }

    @Test
    fun theFirstLoadSetsTheTestCampaignOfTheStoredTestSession() {
        val testCampaign = JSONObject().put("meta", JSONObject().put("campaign_id", "t-1"))
        // The meta's campaign_id t-1 matches meta.campaign_id of the single stored campaign, so
        // the assertion expects that campaign to become the current one.
        StorageProvider.getStorage(context, sdkInstance).getPreferences().apply {
            putString("inapp_test_campaigns", JSONArray(listOf(testCampaign)).toString())
            putString("inapp_test_meta", JSONObject().put("campaign_id", "t-1").toString())
        }
        val cache = InAppCache()

        cache.loadFromRepository(InAppRepository(context, sdkInstance))

        assertEquals("t-1", cache.currentCampaign?.campaignMeta?.campaignId)
    }
}
