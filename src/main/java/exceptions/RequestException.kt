package exceptions

/** A request that cannot be built as asked. */
class RequestException(message: String) : Exception(message)
