/*
 * Supplies the log tag "Player", or "Player" followed by each feature tag joined with colons, e.g.
 * "Player:feed:ads".
 */
package com.zendevia.player.common

import com.zendevia.logger.DefaultLogWriter

internal class PlayerLogger(vararg featureTag: String) : DefaultLogWriter {
    override val tag: String = if (featureTag.isEmpty()) {
        TAG
    } else {
        "$TAG:${featureTag.joinToString(separator = ":")}"
    }

    companion object {
        private const val TAG = "Player"
    }
}
