/*
 * Opens an instance's encrypted preferences file, named from its InstanceMeta, with a master key.
 * MasterKey.Builder creates that key in the Android keystore on first use and reuses it
 * afterwards. Keystore or file failures reach the caller as GeneralSecurityException or
 * IOException.
 */
package encryption

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import core.InstanceMeta
import core.migration.SharedPrefUtils
import java.io.IOException
import java.security.GeneralSecurityException

/**
 * The first-scheme encrypted preferences of an instance (PrefState.ENCRYPTED_V1):
 * androidx.security's EncryptedSharedPreferences under the default master key, kept in the
 * AndroidKeyStore (AES-256-SIV keys, AES-256-GCM values).
 */
object EncryptedPreferenceFactory {
    @Throws(GeneralSecurityException::class, IOException::class)
    fun getEncryptedSharedPreferences(context: Context, instanceMeta: InstanceMeta): SharedPreferences {
        // Every call builds the key object again, but it refers to the same default keystore
        // alias, so earlier values stay readable.
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        return EncryptedSharedPreferences.create(
            context,
            SharedPrefUtils.getEncryptedPreferenceNameV1(instanceMeta),
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }
}
