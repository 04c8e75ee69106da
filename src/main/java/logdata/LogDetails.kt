package logdata

/**
 * The message of a remote log entry, its attributes and the stack trace of its throwable, if any.
 */
class LogDetails(val message: String, val logData: List<LogAttribute>, val stackTrace: String?)
