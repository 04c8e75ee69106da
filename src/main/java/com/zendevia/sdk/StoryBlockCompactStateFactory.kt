/*
 * A DI factory that ignores its parameters and builds a new StoryBlockCompactStateProvider, always
 * constructed with false.
 */
package com.zendevia.sdk

import com.zendevia.di.common.ParametersHolder
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider

internal object StoryBlockCompactStateFactory : (ParametersHolder) -> StoryBlockCompactStateProvider {
    override fun invoke(parameters: ParametersHolder) = StoryBlockCompactStateProvider(false)
}
