/*
 * Parses the X.509 key bytes on every call. With PKCS#1 padding the plain text may be at most the
 * key size minus 11 bytes, which is 245 bytes for a 2048-bit key.
 */
package cipher

import android.util.Base64
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * RSA/ECB/PKCS1Padding encryption with an X.509 public key; cipher text is Base64 (no wrap).
 */
object RsaCipher {

    fun encrypt(key: ByteArray, data: String): String {
        val publicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(key))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        return Base64.encodeToString(cipher.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
