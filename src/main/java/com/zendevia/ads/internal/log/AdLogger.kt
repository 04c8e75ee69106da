/*
 * All logging behaviour comes from DefaultLogWriter; only the tag is overridden.
 */
package com.zendevia.ads.internal.log

import com.zendevia.logger.DefaultLogWriter

/** Log writer of this feature; its tag is "Ads". */
class AdLogger : DefaultLogWriter {
    override val tag: String = "Ads"
}
