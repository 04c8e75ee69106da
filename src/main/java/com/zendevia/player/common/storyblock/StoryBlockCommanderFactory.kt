/*
 * Supplies the StoryBlockCommander binding by returning the StoryBlockHelper that the module
 * resolves under the empty qualifier.
 */
package com.zendevia.player.common.storyblock

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.internal.storyblock.StoryBlockHelper

internal class StoryBlockCommanderFactory(private val module: DiModule) : (ParametersHolder) -> StoryBlockCommander {
    /**
     * The incoming params are ignored, and an empty holder is passed to the lookup instead.
     */
    override fun invoke(params: ParametersHolder): StoryBlockCommander =
        module.provide(createKey("", StoryBlockHelper::class.java), ParametersHolder())
}
