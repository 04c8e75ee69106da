package core.migration

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import core.SdkInstance
import util.RandomCharSource

class EncryptionKeyManager {

    /**
     * Retrieves an existing secret key from the Android Keystore or generates a new one if it does not exist.
     *
     * - The key is used for encrypting and decrypting data.
     * - If a key does not exist under the provided alias, a new key is created.
     */
    fun getSecretKey(alias: String): SecretKey {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // The Android keystore must be loaded with a null parameter before entries can be read.
        keyStore.load(null)
        // A missing alias or an entry of another type yields null and leads to a new key.
        val secretKey = keyStore.getEntry(alias, null) as? KeyStore.SecretKeyEntry
        return secretKey?.secretKey ?: generateSecretKey(alias)
    }

    /**
     * Generates a secure encryption key using the Android Keystore system.
     *
     * - The key is generated using the AES algorithm in GCM mode.
     */
    fun generateSecretKey(alias: String): SecretKey {
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES)
        val keyGenParameterSpec = KeyGenParameterSpec.Builder(
            alias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        ).setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setUserAuthenticationRequired(false)
            .build()
        keyGenerator.init(keyGenParameterSpec)
        return keyGenerator.generateKey()
    }

    /**
     * Generates a random string of 32 characters with code points from 48 to 122.
     *
     * @return A random string of 32 characters.
     */
    fun generateRandomString(): String {
        val chars = List(32) {
            // The upper bound is exclusive: 123 gives code points 48 to 122, digits through
            // lowercase letters, including some punctuation between.
            RandomCharSource.nextCodePoint(48, 123)
        }

        return StringBuffer(32).also { sb ->
            chars.forEach(sb::appendCodePoint)
        }.toString()
    }

    /**
     * Retrieves the existing encryption key from storage or generates a new one if it does not exist.
     */
    fun getOrCreateEncryptionKey(context: Context, sdkInstance: SdkInstance): String {
        val storage = StorageProvider.selectStorage(context, sdkInstance)
        val encryptionKey = storage.getString("data_encryption", null)
        // A blank stored value is treated like a missing one and replaced.
        if (encryptionKey.isNullOrBlank()) {
            val newKey = generateRandomString()
            // The new key is stored before returning so later calls reuse the same value.
            storage.putString("data_encryption", newKey)
            return newKey
        }
        return encryptionKey
    }
}
