/*
 * Supplies only the tag; every log method comes from the DefaultLogWriter interface.
 */
package com.zendevia.livestream.internal.log

import com.zendevia.logger.DefaultLogWriter

/** Log writer of the livestream service; its tag is "Livestream". */
internal class LivestreamServiceLogger : DefaultLogWriter {
    override val tag: String = "Livestream"
}
