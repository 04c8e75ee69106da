/*
 * Factory lambda that ignores its parameters and builds a StoryBlockCompactStateProvider, passing
 * true to its constructor.
 */
package com.zendevia.storyblock.internal

import com.zendevia.di.common.ParametersHolder
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider

internal val StoryBlockCompactStateProviderFactory = { _: ParametersHolder ->
    StoryBlockCompactStateProvider(true)
}
