/*
 * Looks up a PlayerOrchestrator in the component's scope by qualifier and parameters on every
 * invocation, and throws if none is bound.
 */
package com.zendevia.storyblock

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.player.common.PlayerOrchestrator

private class PlayerOrchestratorProvider(
    private val component: ScopeComponent,
    private val qualifier: String,
    private val paramsHolder: ParametersHolder
) : () -> PlayerOrchestrator {
    override fun invoke(): PlayerOrchestrator {
        val key = createKey(qualifier, PlayerOrchestrator::class.java)
        // A missing binding becomes an IllegalStateException naming PlayerOrchestrator, so callers
        // never receive null.
        return component.scope.provideOrNull(key, paramsHolder) as PlayerOrchestrator?
            ?: error("No value found for type ${PlayerOrchestrator::class.java}")
    }
}
