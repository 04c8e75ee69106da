/*
 * Stateless provider that ignores its parameters and builds a new StoryBlockCompactStateProvider
 * with false on every call.
 */
package com.zendevia.player.pager

import com.zendevia.di.common.ParametersHolder
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider

internal object StoryBlockCompactStateProviderLambda : (ParametersHolder) -> StoryBlockCompactStateProvider {
    override fun invoke(it: ParametersHolder): StoryBlockCompactStateProvider {
        return StoryBlockCompactStateProvider(false)
    }
}
