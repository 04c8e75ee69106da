/*
 * Looks up a PlayerOrchestrator in the component's scope each time it is invoked. It is exposed as
 * a no-argument function returning Any, so callers cast the result.
 */
package com.zendevia.player.pager.livestreamplayer.replay

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.player.common.PlayerOrchestrator

// Resolves the qualified instance from the component's scope and fails when none is bound.
class PlayerOrchestratorProvider(
    private val scopeComponent: ScopeComponent,
    private val qualifier: String?,
    private val paramsHolder: ParametersHolder,
) : () -> Any {
    override fun invoke(): Any {
        // A null qualifier becomes empty, so it builds the same key as an empty qualifier.
        val key = createKey(qualifier.orEmpty(), PlayerOrchestrator::class.java)
        // A missing binding throws IllegalStateException through error instead of returning null.
        return scopeComponent.scope.provideOrNull(key, paramsHolder)
            ?: error("No value found for type ${PlayerOrchestrator::class.java}")
    }
}
