/*
 * Exception subclass taking a required non-null message, handed straight to Exception.
 */
package app.exception

class ProcessingException(errorMessage: String) : Exception(errorMessage)
