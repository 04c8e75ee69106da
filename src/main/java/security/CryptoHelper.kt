/*
 * A thin singleton over one shared security handler. encrypt and decrypt both build a
 * CryptoRequest from the algorithm, key and text, and they differ only in the operation flag.
 */
package security

import com.moengage.core.security.internal.SecurityHandlerImpl
import cryptography.CipherAlgorithm
import cryptography.CryptoOperation
import cryptography.CryptoRequest
import cryptography.CryptoResult

/**
 * Entry point of the SDK modules to the security module's text encryption.
 */
internal object CryptoHelper {

    /**
     * Created once, when the object is first used, and reused for every call.
     */
    private val handler = SecurityHandlerImpl()

    fun encrypt(algorithm: CipherAlgorithm, key: ByteArray, text: String): CryptoResult =
        handler.cryptoText(CryptoRequest(algorithm, CryptoOperation.ENCRYPT, key, text))

    fun decrypt(algorithm: CipherAlgorithm, key: ByteArray, text: String): CryptoResult =
        handler.cryptoText(CryptoRequest(algorithm, CryptoOperation.DECRYPT, key, text))
}
