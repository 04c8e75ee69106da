/*
 * Whether a CryptoRequest encrypts plain text or decrypts Base64 cipher text.
 */
package cryptography

enum class CryptoOperation {
    ENCRYPT, DECRYPT
}
