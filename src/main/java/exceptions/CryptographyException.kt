package exceptions

/** An encryption or decryption gave no result. */
class CryptographyException(message: String) : Exception(message)
