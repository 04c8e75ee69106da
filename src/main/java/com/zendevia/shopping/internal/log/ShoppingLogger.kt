/*
 * Tag-only log writer of the shopping feature; BrowserLauncher logs through it.
 */
package com.zendevia.shopping.internal.log

import com.zendevia.logger.DefaultLogWriter

/** Log writer of this feature; its tag is "Shopping". */
class ShoppingLogger : DefaultLogWriter {
    override val tag: String = "Shopping"
}
