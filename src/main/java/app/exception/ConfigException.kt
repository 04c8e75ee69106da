/*
 * Exception subclass that requires a non-null message and passes it to Exception.
 */
package app.exception

class ConfigException(message: String) : Exception(message)
