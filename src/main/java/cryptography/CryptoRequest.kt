package cryptography

/**
 * One text to encrypt or decrypt: the key bytes (AES key, or X.509 public key for RSA) and the
 * text (plain text to encrypt, Base64 cipher text to decrypt).
 */
class CryptoRequest(
    val algorithm: CipherAlgorithm,
    val operation: CryptoOperation,
    val key: ByteArray,
    val data: String
)
