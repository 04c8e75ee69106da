package security

/**
 * Thrown when encrypting or decrypting stored data fails.
 */
class CryptographyFailedException(message: String, cause: Throwable? = null) : Exception(message, cause)
