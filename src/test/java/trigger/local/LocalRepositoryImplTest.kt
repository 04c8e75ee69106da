/*
 * Tests LocalRepositoryImpl on a Robolectric database. The instance helper builds an SdkInstance
 * whose storage encryption is switched by a flag, and campaign builds a CampaignEntity with a
 * fixed path, job id 7 and a last primary event whose category is phone. The first test saves one
 * campaign per module, reads the IN_APP ones back, then migrates the same instance id to an
 * encrypted database and reads its raw table. The second deletes one module's campaigns and checks
 * that the other module's path survives.
 */
package trigger.local

import android.content.Context
import config.StorageEncryptionConfig
import config.StorageSecurityConfig
import core.InstanceMeta
import core.RemoteConfig
import core.SdkInstance
import core.migration.MigrationHandler
import core.migration.StorageProvider
import database.DatabaseManager
import entity.CampaignEntity
import evaluator.Module
import initialization.InitConfig
import model.EnrichedEvent
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.QueryParams

@RunWith(RobolectricTestRunner::class)
class LocalRepositoryImplTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun instance(id: String, encrypted: Boolean) = SdkInstance(
        InstanceMeta(id, true),
        InitConfig(id).apply {
            storageSecurityConfig = StorageSecurityConfig(StorageEncryptionConfig(encrypted))
        },
        RemoteConfig.defaultConfig()
    )

    private fun campaign(id: String, module: Module) = CampaignEntity(
        id, module, JSONObject().put("primary_condition", JSONObject()), 10L, 20L, 30L, 7,
        EnrichedEvent("add_to_cart", JSONObject().put("category", "phone"))
    )

    @Test
    fun savedCampaignPathsAreReadBackPerModuleAndMigratedOnEncryption() {
        val plain = instance("trg-1", false)
        val repository = LocalRepositoryImpl(context, StorageProvider.getStorage(context, plain), plain)
        repository.saveCampaignForModule2(campaign("c1", Module.IN_APP))
        repository.saveCampaignForModule2(campaign("c2", Module.PUSH))

        // Only the IN_APP campaign comes back, with its job id and last event read from storage;
        // the PUSH one is still found by id below.
        val inApp = repository.getActiveCampaignsForModule2(Module.IN_APP)
        assertEquals(listOf("c1"), inApp.map { it.campaignId })
        assertEquals(7, inApp[0].jobId)
        assertEquals("phone", inApp[0].lastPrimaryEvent!!.attributes.getString("category"))
        assertTrue(repository.isCampaignPathExist2("c2"))

        // Reusing the id trg-1 points the encrypted instance at the data saved above, which the
        // migration is expected to copy, both campaigns included.
        val encrypted = instance("trg-1", true)
        MigrationHandler(context, encrypted).migrateDatabase2()

        // Read straight from the table rather than through the repository, so the stored path text
        // can be inspected; the sequence ends when moveToNext gives false, and use closes the
        // cursor.
        val rows = DatabaseManager(context, encrypted)
            .query("TRIGGERED_CAMPAIGN_PATHS", QueryParams(arrayOf("campaign_id", "trigger_campaign_path"), null))!!
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) to c.getString(1) else null }.toList() }
        assertEquals(listOf("c1", "c2"), rows.map { it.first })
        // Paths are stored AES-encrypted in the encrypted database.
        assertFalse(rows[0].second.contains("primary_condition"))
    }

    @Test
    fun deletingAModuleKeepsTheOtherModulesPaths() {
        val plain = instance("trg-2", false)
        val repository = LocalRepositoryImpl(context, StorageProvider.getStorage(context, plain), plain)
        repository.saveCampaignForModule2(campaign("c1", Module.IN_APP))
        repository.saveCampaignForModule2(campaign("c2", Module.PUSH))

        repository.deleteAllCampaignsForModule2(Module.IN_APP)

        assertFalse(repository.isCampaignPathExist2("c1"))
        assertTrue(repository.isCampaignPathExist2("c2"))
    }
}
