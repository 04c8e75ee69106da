/*
 * The ciphers a CryptoRequest can ask for: AES-256-GCM or RSA.
 */
package cryptography

enum class CipherAlgorithm {
    AES_256_GCM, RSA
}
