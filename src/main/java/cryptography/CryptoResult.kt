package cryptography

/**
 * Outcome of a [CryptoRequest]; result is null on failure.
 */
class CryptoResult(val status: CryptoStatus, val result: String? = null)
