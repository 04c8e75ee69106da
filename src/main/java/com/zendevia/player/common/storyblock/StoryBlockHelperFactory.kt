/*
 * Builds the StoryBlockHelper from the Boolean that the module binds under the story block scope
 * qualifier.
 */
package com.zendevia.player.common.storyblock

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.internal.storyblock.StoryBlockHelper

internal class StoryBlockHelperFactory(private val module: DiModule) : (ParametersHolder) -> StoryBlockHelper {
    /**
     * javaObjectType keys the lookup on the boxed Boolean class rather than the primitive one.
     */
    override fun invoke(params: ParametersHolder): StoryBlockHelper = StoryBlockHelper(module.provide(createKey("IS_STORY_BLOCK_SCOPE_QUALIFIER", Boolean::class.javaObjectType), ParametersHolder()))
}
