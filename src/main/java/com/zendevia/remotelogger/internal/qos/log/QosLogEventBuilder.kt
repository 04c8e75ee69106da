/*
 * Same shape as the remote log writer; only the tag it sets differs.
 */
package com.zendevia.remotelogger.internal.qos.log

import com.zendevia.logger.DefaultLogWriter

/** Log writer of the QoS reporter; its tag is "QosReporter". */
internal class QosLogEventBuilder : DefaultLogWriter {
    override val tag: String = "QosReporter"
}
