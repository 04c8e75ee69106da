package logdata

/**
 * One named value attached to a log entry.
 */
class LogAttribute(val name: String, val value: String)
