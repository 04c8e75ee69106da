/*
 * Overrides only the tag; everything else comes from the DefaultLogWriter interface.
 */
package com.zendevia.player.pager.internal.log

import com.zendevia.logger.DefaultLogWriter

/** Log writer of this feature; its tag is "PlayerPager". */
class PlayerPagerLogger : DefaultLogWriter {
    override val tag: String = "PlayerPager"
}
