/*
 * Host-side sink; each call carries the level, a tag, the message and an optional throwable.
 */
package com.zendevia.sdk

/**
 * A host-app log output given to [TorbeDexConfig.Builder.logAppender]; it receives the SDK's
 * external log entries.
 */
interface FwLogAppender {
    fun appendLog(level: FwLogLevel, tag: String, message: String, throwable: Throwable?)
}
