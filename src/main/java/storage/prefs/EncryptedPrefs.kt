package storage.prefs

import android.content.SharedPreferences
import core.migration.EncryptionKeyManager
import cipher.AesCipher
import logger.Logger2
import security.CryptographyFailedException
import types.ValueType
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import javax.crypto.SecretKey

/**
 * [PreferenceStore] that encrypts every value with a secret key obtained for [aliasKey]
 * and stores the result as a string in [preferences].
 *
 * Each stored value starts with the [ValueType] id, followed by the value itself.
 *
 * @param aliasKey the alias key to be used for generating a secret key
 * @param preferences the [SharedPreferences] instance to store data
 */
class EncryptedPrefs(
    private val aliasKey: String,
    private val preferences: SharedPreferences
) : PreferenceStore {

    /**
     * Tag prefixed to every log message from this class.
     */
    private val logTag: String = "Core_EncryptedSharedPreferenceImpl"

    /**
     * The secret key for [aliasKey], created lazily.
     */
    private val secretKey: Lazy<SecretKey> = lazy {
        EncryptionKeyManager().getSecretKey(aliasKey)
    }

    /**
     * Remove and deletes the value of a [key] stored.
     * @param key a reference to give a value stored to a unique key
     */
    override fun remove(key: String) {
        // Removal needs no key, so it works even when the secret key cannot be obtained.
        preferences.edit()?.remove(key)?.apply()
    }

    /**
     * Returns the boolean stored as encrypted under [key] or [defaultValue] if none found.
     */
    override fun getBoolean(key: String, defaultValue: Boolean) = try {
        // Any failure, including decryption, is logged and turns into defaultValue, so an
        // unreadable entry looks the same as a missing one. A value stored under another type also
        // gives defaultValue.
        readValue(key).toTypeOrDefault(defaultValue)
    } catch (throwable: Throwable) {
        Logger2.log(1, throwable) { "$logTag getBoolean(): " }
        defaultValue
    }

    /**
     * Returns the [Int] stored as encrypted under [key] or [defaultValue] if none found.
     */
    override fun getInt(key: String, defaultValue: Int) = try {
        readValue(key).toTypeOrDefault(defaultValue)
    } catch (throwable: Throwable) {
        Logger2.log(1, throwable) { "$logTag getInt(): " }
        defaultValue
    }

    /**
     * Returns the [Long] stored as encrypted under [key] or [defaultValue] if none found.
     */
    override fun getLong(key: String, defaultValue: Long) = try {
        readValue(key).toTypeOrDefault(defaultValue)
    } catch (throwable: Throwable) {
        Logger2.log(1, throwable) { "$logTag getLong(): " }
        defaultValue
    }

    /**
     * Returns the [String] stored as encrypted under [key] or [defaultValue] if none found.
     */
    override fun getString(key: String, defaultValue: String?) = try {
        readValue(key).toTypeOrDefault(defaultValue)
    } catch (throwable: Throwable) {
        Logger2.log(1, throwable) { "$logTag getString(): " }
        defaultValue
    }

    /**
     * Returns the set of [String]s stored as encrypted under [key] or [defaultValue] if none found.
     */
    override fun getStringSet(key: String, defaultValue: Set<String>) = try {
        readValue(key).toTypeOrDefault(defaultValue)
    } catch (throwable: Throwable) {
        Logger2.log(1, throwable) { "$logTag getStringSet(): " }
        defaultValue
    }

    override fun putBoolean(key: String, value: Boolean) {
        try {
            // Layout is a 4-byte type id followed by one byte, 1 for true and 0 for false, so 5
            // bytes in all.
            val bytes = ByteBuffer.allocate(Int.SIZE_BYTES + Byte.SIZE_BYTES).apply {
                putInt(ValueType.BOOLEAN.id())
                put(if (value) 1.toByte() else 0.toByte())
            }.array()
            putEncryptedBytes(key, bytes)
        } catch (throwable: Throwable) {
            Logger2.log(1, throwable) { "$logTag putBoolean(): " }
        }
    }

    override fun putFloat(key: String, value: Float) {
        try {
            // 4-byte type id plus a 4-byte IEEE float, so 8 bytes.
            val bytes = ByteBuffer.allocate(Int.SIZE_BYTES + Float.SIZE_BYTES)
                .putInt(ValueType.FLOAT.id())
                .putFloat(value)
                .array()
            putEncryptedBytes(key, bytes)
        } catch (throwable: Throwable) {
            Logger2.log(1, throwable) { "$logTag putFloat(): " }
        }
    }

    override fun putInt(key: String, value: Int) {
        try {
            // 4-byte type id plus the big-endian int, so 8 bytes. For example, 7 becomes the INT
            // id followed by 00 00 00 07.
            val bytes = ByteBuffer.allocate(Int.SIZE_BYTES + Int.SIZE_BYTES)
                .putInt(ValueType.INT.id())
                .putInt(value)
                .array()
            putEncryptedBytes(key, bytes)
        } catch (throwable: Throwable) {
            Logger2.log(1, throwable) { "$logTag putInt(): " }
        }
    }

    override fun putLong(key: String, value: Long) {
        try {
            // 4-byte type id plus an 8-byte long, so 12 bytes.
            val bytes = ByteBuffer.allocate(Int.SIZE_BYTES + Long.SIZE_BYTES)
                .putInt(ValueType.LONG.id())
                .putLong(value)
                .array()
            putEncryptedBytes(key, bytes)
        } catch (throwable: Throwable) {
            Logger2.log(1, throwable) { "$logTag putLong(): " }
        }
    }

    override fun putString(key: String, value: String) {
        runCatching {
            val stringInBytes = value.toByteArray(StandardCharsets.UTF_8)
            val stringLength = stringInBytes.size
            // Layout is the type id, the UTF-8 byte length, then the bytes. "héllo" is 6 UTF-8
            // bytes, so 4 + 4 + 6 = 14.
            ByteBuffer.allocate(Int.SIZE_BYTES * 2 + stringLength)
                .putInt(ValueType.STRING.id())
                .putInt(stringLength)
                .put(stringInBytes)
                .array()
                .let { bytes ->
                    putEncryptedBytes(key, bytes)
                }
        }.onFailure {
            Logger2.log { "$logTag putString(): " }
        }
    }

    override fun putStringSet(key: String, stringSet: Set<String>) {
        runCatching {
            val encoded = stringSet.map { it.toByteArray(StandardCharsets.UTF_8) }
            // One 4-byte length prefix per string plus the 4-byte type id. For {"ab", "c"} this is
            // 4 * 2 + 4 + 3 = 15 bytes. An empty set stores only the type id.
            var totalSize = Int.SIZE_BYTES * stringSet.size + Int.SIZE_BYTES
            for (bytes in encoded) {
                totalSize += bytes.size
            }
            val buffer = ByteBuffer.allocate(totalSize)
                .putInt(ValueType.STRING_SET.id())
            for (bytes in encoded) {
                buffer.putInt(bytes.size)
                buffer.put(bytes)
            }
            val result = buffer.array()
            putEncryptedBytes(key, result)
        }.onFailure { throwable ->
            Logger2.log(1, throwable) { "$logTag putStringSet(): " }
        }
    }

    /**
     * Returns this value if it is a [T], else [defaultValue].
     */
    private inline fun <reified T> Any?.toTypeOrDefault(defaultValue: T): T =
        this as? T ?: defaultValue

    /**
     * Insert a raw value under [key] in the SharedPreferences
     */
    private fun putRawString(key: String, value: String) {
        preferences.edit()?.putString(key, value)?.apply()
    }

    /**
     * Get a raw value under [key] from the SharedPreferences
     */
    private fun getRawString(key: String): String? = preferences.getString(key, null)

    /**
     * Encrypt [value] and insert it under [key] in the SharedPreferences
     */
    @Throws(CryptographyFailedException::class)
    private fun putEncryptedBytes(key: String, value: ByteArray) {
        // The whole record, type id included, is encrypted, so the type cannot be read without the
        // key.
        val encrypted: String = AesCipher.encryptToString(secretKey.value, value)
        putRawString(key, encrypted)
    }

    /**
     * Attempt to decrypt and get a value under [key] from the SharedPreferences
     */
    @Throws(CryptographyFailedException::class)
    private fun readValue(key: String): Any? {
        getRawString(key)?.let { encryptedString ->
            val decrypted = AesCipher.decryptToBytes(secretKey.value, encryptedString)
            // ByteBuffer is big-endian by default, which matches the order used by the put
            // methods.
            val buffer = ByteBuffer.wrap(decrypted).apply {
                position(0)
            }
            // The first 4 bytes pick the decoder. An unknown id yields null, which callers turn
            // into their default.
            return when (ValueType.fromId(buffer.int)) {
                ValueType.STRING -> {
                    val length = buffer.int
                    val slice = buffer.slice()
                    buffer.limit(length)
                    StandardCharsets.UTF_8.decode(slice).toString()
                }

                ValueType.STRING_SET -> {
                    val stringSet = mutableSetOf<String>()
                    // Reads length-prefixed entries until the buffer is used up, so trailing bytes
                    // would be read as another entry.
                    while (buffer.hasRemaining()) {
                        val length = buffer.int
                        val slice = buffer.slice().apply {
                            limit(length)
                        }
                        // slice() does not move the parent buffer, so it is advanced past the
                        // string by hand.
                        buffer.position(buffer.position() + length)
                        stringSet.add(StandardCharsets.UTF_8.decode(slice).toString())
                    }
                    stringSet
                }

                ValueType.INT -> buffer.int
                ValueType.FLOAT -> buffer.float
                ValueType.LONG -> buffer.long
                ValueType.BOOLEAN -> buffer.get() != 0.toByte()
                else -> null
            }
        }
        // Returned when nothing is stored under key.
        return null
    }
}
