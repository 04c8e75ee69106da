/*
 * Resolves a StoryBlockCompactStateProvider from the component's scope when invoked, so it can be
 * handed around as a () -> StoryBlockCompactStateProvider and looked up only when used.
 */
package com.zendevia.player.pager.livestreamplayer.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider

class StoryBlockCompactStateProviderLazyInjector(
    private val component: ScopeComponent,
    private val qualifier: String,
    private val paramsHolder: ParametersHolder
) : () -> StoryBlockCompactStateProvider {
    override fun invoke(): StoryBlockCompactStateProvider {
        val key = createKey<StoryBlockCompactStateProvider>(qualifier = qualifier, clazz = StoryBlockCompactStateProvider::class.java)
        // The lookup runs again on each call and is never cached here; if nothing is bound under
        // the qualifier, error() throws IllegalStateException.
        return component.scope.provideOrNull(key, paramsHolder)
            ?: error("No value found for type ${StoryBlockCompactStateProvider::class.java}")
    }
}
