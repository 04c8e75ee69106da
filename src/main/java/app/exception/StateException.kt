/*
 * Exception subclass carrying a mandatory non-null message for state failures.
 */
package app.exception

class StateException(errorMessage: String) : Exception(errorMessage)
