/*
 * Factory lambda that ignores its parameters and returns a new StoryBlockLogger.
 */
package com.zendevia.storyblock.internal

import com.zendevia.di.common.ParametersHolder
import com.zendevia.storyblock.internal.log.StoryBlockLogger

internal val StoryBlockLoggerFactory = { _: ParametersHolder ->
    StoryBlockLogger()
}
