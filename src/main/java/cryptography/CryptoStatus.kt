/*
 * Whether a CryptoResult carries a result (SUCCESS) or none (FAILURE).
 */
package cryptography

enum class CryptoStatus {
    SUCCESS, FAILURE
}
