/*
 * Tag-only log writer; everything else comes from DefaultLogWriter.
 */
package com.zendevia.sdk.internal.log

import com.zendevia.logger.DefaultLogWriter

/** Log writer of this feature; its tag is "Sdk". */
class LogComponent : DefaultLogWriter {
    override val tag: String = "Sdk"
}
