package logdata

/**
 * One remote log entry: the level name, when it was logged and what was logged.
 */
class Log2(val logType: String, val time: String, val logDetails: LogDetails)
