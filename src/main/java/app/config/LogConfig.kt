/*
 * Pairs an integer log level with a logging on/off flag, both read-only.
 */
package app.config

class LogConfig(val logLevel: Int, val isLoggingEnabled: Boolean)
