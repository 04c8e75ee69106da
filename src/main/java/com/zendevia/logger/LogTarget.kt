package com.zendevia.logger

/**
 * Who a log entry is meant for: the SDK's own log output, the host app's log appender, or the
 * remote diagnostics upload.
 */
enum class LogTarget { INTERNAL, EXTERNAL, REMOTE }
