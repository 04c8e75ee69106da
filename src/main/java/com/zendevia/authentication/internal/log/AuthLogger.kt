/*
 * Gives authentication code a log writer whose output is grouped under its own tag.
 */
package com.zendevia.authentication.internal.log

import com.zendevia.logger.DefaultLogWriter

/** Log writer of this feature; its tag is "Authentication". */
class AuthLogger : DefaultLogWriter {
    override val tag: String = "Authentication"
}
