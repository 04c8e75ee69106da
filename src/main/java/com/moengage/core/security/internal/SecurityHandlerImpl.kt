/*
 * Routes encryption and decryption requests to the AES-GCM or RSA cipher helpers and wraps the
 * outcome so that no exception reaches the caller. cryptoText chooses a helper by the request's
 * algorithm, and that helper then chooses by operation. The two secret-key methods call the AES
 * helper directly. Each failure is logged at level 1 and returned as a failure value: a FAILURE
 * result, an empty byte array, or null.
 */
package com.moengage.core.security.internal

import androidx.annotation.Keep
import com.moengage.core.internal.security.SecurityHandler
import logger.Logger2
import model.ModuleInfo
import cryptography.CipherAlgorithm
import cryptography.CryptoOperation
import cryptography.CryptoRequest
import cryptography.CryptoResult
import cryptography.CryptoStatus
import cipher.AesCipher
import cipher.RsaCipher
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey

@Keep
/**
 * Class to handle encryption and decryption.
 */
internal class SecurityHandlerImpl : SecurityHandler {
    /**
     * Prefix for every log message from this class, so its entries can be told apart in the log.
     */
    private val tag = "Security_3.2.0_SecurityHandlerImpl"

    /**
     * A new list is built on each read, and it holds one entry for the security module.
     */
    override val moduleInfo: List<ModuleInfo>
        get() = listOf(ModuleInfo(moduleTag = "security", version = "3.2.0"))

    override fun cryptoText(cryptographyRequest: CryptoRequest): CryptoResult {
        try {
            // There is no else branch, so adding a CipherAlgorithm value stops this from compiling
            // until a branch is written for it.
            val result: String? = when (cryptographyRequest.algorithm) {
                CipherAlgorithm.AES_256_GCM -> cryptoAESGCM(cryptographyRequest)
                CipherAlgorithm.RSA -> cryptoRSA(cryptographyRequest)
            }

            return CryptoResult(status = CryptoStatus.SUCCESS, result = result)
        } catch (throwable: Throwable) {
            // Catching Throwable rather than only the declared exceptions means errors are also
            // reported as FAILURE instead of propagating.
            Logger2.log(logLevel = 1, throwable = throwable, message = { "$tag cryptoText() : " })

            return CryptoResult(status = CryptoStatus.FAILURE)
        }
    }

    /**
     * Perform AES crypto.
     */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Key and data from the request go to AesCipher as they are, and the operation alone picks
     * encrypt or decrypt.
     */
    private fun cryptoAESGCM(cryptographyRequest: CryptoRequest) = when (cryptographyRequest.operation) {
        CryptoOperation.ENCRYPT -> AesCipher.encrypt(cryptographyRequest.key, cryptographyRequest.data)
        CryptoOperation.DECRYPT -> AesCipher.decrypt(cryptographyRequest.key, cryptographyRequest.data)
    }

    /**
     * Perform RSA crypto.
     */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * A DECRYPT request reaches cryptoText as null without throwing, so it comes back with SUCCESS
     * status and a null result. Callers must check the result as well as the status.
     */
    private fun cryptoRSA(cryptographyRequest: CryptoRequest) = when (cryptographyRequest.operation) {
        CryptoOperation.ENCRYPT -> RsaCipher.encrypt(cryptographyRequest.key, cryptographyRequest.data)
        CryptoOperation.DECRYPT -> null // Decryption not implemented.
    }

    /**
     * Never throws. On any failure it logs and returns an empty array instead of the plain bytes.
     */
    override fun decryptUsingSecretKey(secretKey: SecretKey, encryptedText: String): ByteArray {
        try {
            return AesCipher.decryptToBytes(secretKey, encryptedText)
        } catch (throwable: Throwable) {
            Logger2.log(logLevel = 1, throwable = throwable, message = { "$tag decryptUsingSecretKey() : " })

            return byteArrayOf()
        }
    }

    /**
     * Never throws. On any failure it logs and returns null instead of the encoded text.
     */
    override fun encryptUsingSecretKey(secretKey: SecretKey, plainTextBytes: ByteArray): String? {
        try {
            return AesCipher.encryptToString(secretKey, plainTextBytes)
        } catch (throwable: Throwable) {
            Logger2.log(logLevel = 1, throwable = throwable, message = { "$tag encryptUsingSecretKey() : " })

            return null
        }
    }
}
