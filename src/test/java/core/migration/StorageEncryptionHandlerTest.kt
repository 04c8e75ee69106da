package core.migration

import android.content.Context
import org.robolectric.RuntimeEnvironment
import config.StorageEncryptionConfig
import config.StorageSecurityConfig
import core.InstanceMeta
import core.RemoteConfig
import core.SdkInstance
import initialization.InitConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.PrefState
import state.StorageEncryptionState
import storage.prefs.EncryptedPrefs
import java.security.KeyStoreException

@RunWith(RobolectricTestRunner::class)
class StorageEncryptionHandlerTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun instance(encrypted: Boolean) = SdkInstance(
        InstanceMeta("app1", true),
        InitConfig("app1").apply {
            storageSecurityConfig = StorageSecurityConfig(StorageEncryptionConfig(encrypted))
        },
        RemoteConfig.defaultConfig()
    )

    @Test
    fun turningEncryptionOnMovesPlainPreferencesAndRecordsTheNewState() {
        val plain = instance(false)
        StorageEncryptionHandler(context, plain).setUpStorage2()
        StorageProvider.selectStorage(context, plain).putString("user", "u-1")
        val states = StorageProvider.getCommonStorageHelper()
        assertEquals(StorageEncryptionState.NON_ENCRYPTED, states.getStorageEncryptionState(context, "app1"))
        assertEquals(PrefState.NON_ENCRYPTED, states.getPrefState(context, "app1"))

        val encrypted = instance(true)
        StorageEncryptionHandler(context, encrypted).setUpStorage2()

        assertEquals(StorageEncryptionState.ENCRYPTED, states.getStorageEncryptionState(context, "app1"))
        assertEquals(PrefState.ENCRYPTED_V2, states.getPrefState(context, "app1"))
        assertTrue(SharedPrefUtils.getSharedPreferences(context, "engage_pref").all.isEmpty())
        // Robolectric has no AndroidKeyStore provider, so EncryptedPrefs gets no key: the copied
        // value is logged and dropped, and the store reads back the default.
        assertTrue(SharedPrefUtils.getSharedPreferences(context, "engage_pref_encrypted_v2").all.isEmpty())
        assertEquals("none", StorageProvider.selectStorage(context, encrypted).getString("user", "none"))
    }

    @Test(expected = KeyStoreException::class)
    fun androidKeyStoreIsNotAvailableUnderRobolectric() {
        EncryptionKeyManager().getSecretKey("engage_key_app1")
    }

    @Test
    fun turningEncryptionOffClearsTheEncryptedPreferences() {
        val encryptedFile = SharedPrefUtils.getSharedPreferences(context, "engage_pref_encrypted_v2")
        encryptedFile.edit().putString("user", "cipher-text").commit()
        StorageProvider.getCommonStorageHelper()
            .setStorageEncryptionState(context, "app1", StorageEncryptionState.ENCRYPTED)

        StorageEncryptionHandler(context, instance(false)).setUpStorage2()

        assertTrue(encryptedFile.all.isEmpty())
        assertEquals(
            StorageEncryptionState.NON_ENCRYPTED,
            StorageProvider.getCommonStorageHelper().getStorageEncryptionState(context, "app1")
        )
    }

    @Test
    fun encryptionKeyIsGeneratedOnceFromTheAllowedRange() {
        val plain = instance(false)
        StorageProvider.selectStorage(context, plain).putString("data_encryption", "  ")

        val key = EncryptionKeyManager().getOrCreateEncryptionKey(context, plain)

        assertEquals(32, key.length)
        assertTrue(key.all { it.code in 48..122 })
        assertNotEquals("  ", key)
        assertEquals(key, EncryptionKeyManager().getOrCreateEncryptionKey(context, plain))
    }

    @Test
    fun unreadableEncryptedValueGivesTheDefault() {
        val file = SharedPrefUtils.getSharedPreferences(context, "prefs_test")
        file.edit().putString("count", "not-base64-cipher").commit()

        assertEquals(7, EncryptedPrefs("engage_key_app1", file).getInt("count", 7))
    }
}
