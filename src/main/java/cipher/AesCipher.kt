/*
 * encrypt and decrypt wrap raw key bytes as an AES key and convert text as UTF-8, then leave the
 * GCM work to encryptToString and decryptToBytes. A key that is not 16, 24 or 32 bytes long makes
 * cipher init throw.
 */
package cipher

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/GCM/NoPadding. Cipher text is Base64 (no wrap) of a 12-byte random IV followed by the
 * encrypted bytes and the 128-bit tag.
 */
object AesCipher {

    private const val TRANSFORMATION = "AES/GCM/NoPadding"
    private const val IV_LENGTH = 12
    private const val TAG_BITS = 128

    fun encrypt(key: ByteArray, data: String): String =
        encryptToString(SecretKeySpec(key, "AES"), data.toByteArray(Charsets.UTF_8))

    fun decrypt(key: ByteArray, data: String): String =
        String(decryptToBytes(SecretKeySpec(key, "AES"), data), Charsets.UTF_8)

    fun encryptToString(secretKey: SecretKey, plainTextBytes: ByteArray): String {
        // A new random IV on each call, so the same text encrypts differently each time. Example:
        // 5 plain bytes give 12 + 5 + 16 = 33 bytes, which is 44 Base64 characters.
        val iv = ByteArray(IV_LENGTH).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, GCMParameterSpec(TAG_BITS, iv))
        return Base64.encodeToString(iv + cipher.doFinal(plainTextBytes), Base64.NO_WRAP)
    }

    fun decryptToBytes(secretKey: SecretKey, encryptedText: String): ByteArray {
        val bytes = Base64.decode(encryptedText, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(TAG_BITS, bytes, 0, IV_LENGTH))
        // Skips the IV prefix; with a wrong key or altered text the tag check fails and doFinal
        // throws.
        return cipher.doFinal(bytes, IV_LENGTH, bytes.size - IV_LENGTH)
    }
}
