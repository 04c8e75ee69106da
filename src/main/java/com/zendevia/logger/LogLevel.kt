package com.zendevia.logger

/** Severity of a log entry, lowest first. */
enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT }
