/*
 * Builds the log tag for livestream code: the base tag alone, or the base followed by each feature
 * tag after a colon, e.g. "Livestream:Replay:Chat".
 */
package com.zendevia.player.pager.livestreamplayer.internal.log

import com.zendevia.logger.DefaultLogWriter

internal class LivestreamLogger(vararg featureTag: String) : DefaultLogWriter {

    override val tag: String

    init {
        tag = if (featureTag.isEmpty()) {
            TAG
        } else {
            StringBuilder(TAG).also { sb ->
                featureTag.forEach { feature -> sb.append(":$feature") }
            }.toString()
        }
    }

    internal companion object {
        private const val TAG = "Livestream"
    }
}
