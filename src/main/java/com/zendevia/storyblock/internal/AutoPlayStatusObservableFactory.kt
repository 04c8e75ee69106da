/*
 * Assembles an AutoPlayStatusObservable from four values taken from the DI module: the embed
 * instance id, the story block auto-play flag, the fullscreen state holder and the story block
 * observable. They are passed to the constructor in that order, and the incoming parameters are
 * not used.
 */
package com.zendevia.storyblock.internal

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.feed.fullscreen.FullscreenStateHolder
import com.zendevia.player.common.autoplay.AutoPlayStatusObservable
import com.zendevia.player.common.storyblock.StoryBlockObservable

internal class AutoPlayStatusObservableFactory(
    private val module: DiModule
) : (ParametersHolder) -> AutoPlayStatusObservable {

    override fun invoke(parameters: ParametersHolder): AutoPlayStatusObservable {
        val embedInstanceId = module.provide<String>(createKey("embedInstanceId"), ParametersHolder())
        // The flag is looked up by Boolean type under its own qualifier key, so it has to be
        // registered in the module under exactly that key.
        val enableAutoPlay = module.provide<Boolean>(createKey("STORY_BLOCK_ENABLE_AUTO_PLAY_QUALIFIER"), ParametersHolder())
        val fullscreenStateHolder = module.provide<FullscreenStateHolder>(createKey(""), ParametersHolder())
        val observable = module.provide<StoryBlockObservable>(createKey(""), ParametersHolder())
        return AutoPlayStatusObservable(embedInstanceId, enableAutoPlay, fullscreenStateHolder, observable)
    }
}
