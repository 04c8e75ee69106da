/*
 * Registers the story block bindings on a module. It adds the helper first, then the observable,
 * commander and livestream-controller interfaces, each through singleProvide with the empty
 * qualifier.
 */
package com.zendevia.player.common.storyblock

import com.zendevia.di.module.DiModule
import com.zendevia.player.common.internal.storyblock.StoryBlockHelper

internal object StoryBlockScopedModuleInit : (DiModule) -> Unit {
    override fun invoke(singletonStoryBlockModule: DiModule) {
        singletonStoryBlockModule.singleProvide(StoryBlockHelper::class.java, "", StoryBlockHelperFactory(singletonStoryBlockModule))
        // This factory and the two below it all resolve the helper registered just above. Its
        // class and empty qualifier must stay matched with their lookups.
        singletonStoryBlockModule.singleProvide(StoryBlockObservable::class.java, "", StoryBlockObservableFactory(singletonStoryBlockModule))
        singletonStoryBlockModule.singleProvide(StoryBlockCommander::class.java, "", StoryBlockCommanderFactory(singletonStoryBlockModule))
        singletonStoryBlockModule.singleProvide(StoryBlockEnteredLivestreamController::class.java, "", StoryBlockEnteredLivestreamControllerFactory(singletonStoryBlockModule))
    }
}
