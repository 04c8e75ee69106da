/*
 * Supplies the StoryBlockObservable binding by returning the StoryBlockHelper resolved under the
 * empty qualifier. The passed params are ignored.
 */
package com.zendevia.player.common.storyblock

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.internal.storyblock.StoryBlockHelper

internal class StoryBlockObservableFactory(private val module: DiModule) : (ParametersHolder) -> StoryBlockObservable {
    override fun invoke(params: ParametersHolder): StoryBlockObservable =
        module.provide(createKey("", StoryBlockHelper::class.java), ParametersHolder())
}
