/*
 * Looks up a PlayerFeedElementRepository in the component's scope by qualifier and parameters on
 * every invocation, and fails if nothing is bound.
 */
package com.zendevia.storyblock

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.player.common.PlayerFeedElementRepository

private class PlayerFeedElementRepositoryProvider(
    private val component: ScopeComponent,
    private val qualifier: String,
    private val paramsHolder: ParametersHolder,
) : () -> PlayerFeedElementRepository {
    override fun invoke(): PlayerFeedElementRepository {
        val key = createKey(qualifier, PlayerFeedElementRepository::class.java)
        // A null from provideOrNull becomes an IllegalStateException naming the class, so the
        // return type stays non-null.
        return component.scope.provideOrNull(key, paramsHolder) as PlayerFeedElementRepository?
            ?: error("No value found for type ${PlayerFeedElementRepository::class.java}")
    }
}
