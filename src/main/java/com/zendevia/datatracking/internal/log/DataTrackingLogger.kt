/*
 * Supplies only the tag; how lines are written comes from DefaultLogWriter.
 */
package com.zendevia.datatracking.internal.log

import com.zendevia.logger.DefaultLogWriter

/** Log writer of this feature; its tag is "DataTracking". */
class DataTrackingLogger : DefaultLogWriter {
    override val tag: String = "DataTracking"
}
