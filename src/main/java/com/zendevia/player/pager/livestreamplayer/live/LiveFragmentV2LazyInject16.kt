/*
 * Resolves a StoryBlockCompactStateProvider from the component's scope, keyed by the optional
 * qualifier plus the class, and throws IllegalStateException when the scope returns null.
 */
package com.zendevia.player.pager.livestreamplayer.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider

internal class LiveFragmentV2LazyInject16(
    val component: ScopeComponent,
    val qualifier: String?,
    val holder: ParametersHolder,
) : kotlin.jvm.functions.Function0<StoryBlockCompactStateProvider> {
    /**
     * Nothing is cached here, so each invoke repeats the scope lookup.
     */
    override fun invoke(): StoryBlockCompactStateProvider = component.scope.provideOrNull(
        createKey(qualifier, StoryBlockCompactStateProvider::class.java), holder
    ) ?: error("No value found for type ${StoryBlockCompactStateProvider::class.java}")
}
