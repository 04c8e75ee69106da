/*
 * Sets up the story block player activity's DI module: a compact-state provider built with false,
 * the activity view model factory, and the host activity itself.
 */
package com.zendevia.player.pager

import android.app.Activity
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.pager.internal.PlayerActivityViewModel

internal class StoryBlockPlayerActivityScopeInit(
    private val activity: Activity,
) : (DiModule) -> Unit {
    override fun invoke(module: DiModule) {
        module.singleProvide(
            StoryBlockCompactStateProvider::class.java,
            "",
            StoryBlockCompactStateProviderLambda,
        )
        // The builder caches its factory, so every lookup of this key in the module gets the same
        // PlayerActivityViewModelFactory.
        module.factories[createKey("", PlayerActivityViewModel::class.java)] =
            PlayerActivityViewModelFactoryBuilder(module)

        module.singleProvide(Activity::class.java, "", StoryBlockActivityProviderLambda(activity))
    }
}
