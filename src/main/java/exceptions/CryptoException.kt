package exceptions

/** A cipher could not be set up or run. */
class CryptoException(message: String) : Exception(message)
