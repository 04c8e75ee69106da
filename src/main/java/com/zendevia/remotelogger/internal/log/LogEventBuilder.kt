/*
 * Overrides only the tag; all writing behaviour comes from DefaultLogWriter.
 */
package com.zendevia.remotelogger.internal.log

import com.zendevia.logger.DefaultLogWriter

/** Log writer of the remote log uploader; its tag is "RemoteLogger". */
internal class LogEventBuilder : DefaultLogWriter {
    override val tag: String = "RemoteLogger"
}
