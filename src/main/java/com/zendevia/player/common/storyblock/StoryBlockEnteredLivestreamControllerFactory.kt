/*
 * Supplies the StoryBlockEnteredLivestreamController binding from the StoryBlockHelper bound under
 * the empty qualifier. The commander and observable factories use this same key.
 */
package com.zendevia.player.common.storyblock

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.internal.storyblock.StoryBlockHelper

internal class StoryBlockEnteredLivestreamControllerFactory(private val module: DiModule) : (ParametersHolder) -> StoryBlockEnteredLivestreamController {
    override fun invoke(params: ParametersHolder): StoryBlockEnteredLivestreamController =
        module.provide(createKey("", StoryBlockHelper::class.java), ParametersHolder())
}
