/*
 * Exception subclass whose message may be null, passed unchanged to Exception.
 */
package app.exception

class ParsingException(errorMessage: String?) : Exception(errorMessage)
