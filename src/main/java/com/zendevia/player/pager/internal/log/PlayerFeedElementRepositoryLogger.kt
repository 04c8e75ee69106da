/*
 * Overrides only the tag; any other behaviour is inherited from the DefaultLogWriter interface.
 */
package com.zendevia.player.pager.internal.log

import com.zendevia.logger.DefaultLogWriter

/** Log writer of this feature; its tag is "PlayerFeedElementRepository". */
class PlayerFeedElementRepositoryLogger : DefaultLogWriter {
    override val tag: String = "PlayerFeedElementRepository"
}
