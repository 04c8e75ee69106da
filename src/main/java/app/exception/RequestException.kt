/*
 * Exception subclass carrying a mandatory non-null message for request failures.
 */
package app.exception

class RequestException(errorMessage: String) : Exception(errorMessage)
