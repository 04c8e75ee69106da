/*
 * Exercises the switch between plain and encrypted shared preferences for one app id. The instance
 * helper builds an SdkInstance whose InitConfig asks for encryption or not.
 * StorageEncryptionHandler.setUpStorage2 then moves or clears the data and records the new
 * StorageEncryptionState and PrefState through the common storage helper.
 * StorageProvider.selectStorage returns the store that matches the config. Further tests check the
 * generated encryption key and the fallback of EncryptedPrefs to the default when a stored value
 * cannot be decrypted.
 */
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.PrefState
import state.StorageEncryptionState
import storage.prefs.EncryptedPrefs

@RunWith(RobolectricTestRunner::class)
class StorageEncryptionHandlerTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Both instances use app id app1, so they share the same recorded states and preference files;
     * only the encryption flag differs.
     */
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
        // Setting up with encryption off first records the NON_ENCRYPTED state, which the asserts
        // check before the switch is made.
        StorageEncryptionHandler(context, plain).setUpStorage2()
        // One value of each supported type is written, so the move is checked for string, int,
        // long, boolean and string set.
        StorageProvider.selectStorage(context, plain).apply {
            putString("cart_token", "t-1")
            putInt("visits", 3)
            putLong("last_seen", 1_700_000_000_000L)
            putBoolean("opted_in", true)
            putStringSet("tags", setOf("a", "bc"))
        }
        val states = StorageProvider.getCommonStorageHelper()
        assertEquals(StorageEncryptionState.NON_ENCRYPTED, states.getStorageEncryptionState(context, "app1"))
        assertEquals(PrefState.NON_ENCRYPTED, states.getPrefState(context, "app1"))

        val encrypted = instance(true)
        // Running setup with encryption on, after the plain state was recorded, starts the move to
        // encrypted storage.
        StorageEncryptionHandler(context, encrypted).setUpStorage2()

        assertEquals(StorageEncryptionState.ENCRYPTED, states.getStorageEncryptionState(context, "app1"))
        assertEquals(PrefState.ENCRYPTED_V2, states.getPrefState(context, "app1"))
        // The plain file engage_pref must be empty once its values have moved.
        assertTrue(SharedPrefUtils.getSharedPreferences(context, "engage_pref").all.isEmpty())
        // The values are copied under the key the key store keeps, and only cipher text is written.
        val file = SharedPrefUtils.getSharedPreferences(context, "engage_pref_encrypted_v2").all
        assertTrue(file.keys.containsAll(listOf("cart_token", "visits", "last_seen", "opted_in", "tags")))
        assertFalse(file.values.any { it == "t-1" })
        // Reading through the store selected for the encrypted instance must return every value
        // decrypted and with its original type.
        StorageProvider.selectStorage(context, encrypted).apply {
            assertEquals("t-1", getString("cart_token", "none"))
            assertEquals(3, getInt("visits", 0))
            assertEquals(1_700_000_000_000L, getLong("last_seen", 0L))
            assertTrue(getBoolean("opted_in", false))
            assertEquals(setOf("a", "bc"), getStringSet("tags", emptySet()))
        }
    }

    @Test
    fun turningEncryptionOffClearsTheEncryptedPreferences() {
        // Sets up an existing encrypted store: one value in the encrypted file, and the state
        // recorded as ENCRYPTED.
        val encryptedFile = SharedPrefUtils.getSharedPreferences(context, "engage_pref_encrypted_v2")
        encryptedFile.edit().putString("user", "cipher-text").commit()
        StorageProvider.getCommonStorageHelper()
            .setStorageEncryptionState(context, "app1", StorageEncryptionState.ENCRYPTED)

        // The config now has encryption off while ENCRYPTED is recorded, so setup is expected to
        // empty the encrypted file and record NON_ENCRYPTED.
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
        // A whitespace-only value is stored under data_encryption first; the manager must replace
        // it rather than return it.
        StorageProvider.selectStorage(context, plain).putString("data_encryption", "  ")

        val key = EncryptionKeyManager().getOrCreateEncryptionKey(context, plain)

        assertEquals(32, key.length)
        // Every character code lies in 48..122, the ASCII span from '0' to 'z'.
        assertTrue(key.all { it.code in 48..122 })
        assertNotEquals("  ", key)
        // A second manager returns the same key, so the generated key is stored and reused, not
        // made again.
        assertEquals(key, EncryptionKeyManager().getOrCreateEncryptionKey(context, plain))
    }

    @Test
    fun unreadableEncryptedValueGivesTheDefault() {
        val file = SharedPrefUtils.getSharedPreferences(context, "prefs_test")
        // A string that is not valid cipher text is stored raw under the key that will be read.
        file.edit().putString("count", "not-base64-cipher").commit()

        // EncryptedPrefs is built over the raw file with a key name. Reading count cannot decrypt
        // the stored value, so it must yield the default 7 instead of throwing.
        assertEquals(7, EncryptedPrefs("engage_key_app1", file).getInt("count", 7))
    }
}
