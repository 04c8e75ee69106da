/*
 * cryptoText turns a CryptoRequest into a CryptoResult. The secret-key pair converts between plain
 * bytes and encrypted text, and encryption may return null.
 */
package com.moengage.core.internal.security

import cryptography.CryptoRequest
import cryptography.CryptoResult
import javax.crypto.SecretKey
import model.ModuleInfo

/**
 * The security module: text encryption (AES-GCM, RSA) and AES with a stored secret key.
 */
internal interface SecurityHandler {
    val moduleInfo: List<ModuleInfo>

    fun cryptoText(cryptographyRequest: CryptoRequest): CryptoResult

    fun decryptUsingSecretKey(secretKey: SecretKey, encryptedText: String): ByteArray

    fun encryptUsingSecretKey(secretKey: SecretKey, plainTextBytes: ByteArray): String?
}
