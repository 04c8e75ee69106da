/*
 * Overrides only tag; all other writing comes from DefaultLogWriter's defaults.
 */
package com.zendevia.storyblock.internal.log

import com.zendevia.logger.DefaultLogWriter

/** Log writer of this feature; its tag is "StoryBlock". */
class StoryBlockLogger : DefaultLogWriter {
    override val tag: String = "StoryBlock"
}
