/*
 * Sets only the tag, inheriting every log method from DefaultLogWriter.
 */
package com.zendevia.livestream.singlehost.internal.log

import com.zendevia.logger.DefaultLogWriter

/** Log writer of this feature; its tag is "Livestream:SingleHost". */
class SingleHostLogger : DefaultLogWriter {
    override val tag: String = "Livestream:SingleHost"
}
