/*
 * Looks up the PlayerSharedViewModel in the component's scope on every invocation. It returns Any,
 * so callers must cast.
 */
package com.zendevia.player.pager.livestreamplayer.replay

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.player.common.PlayerSharedViewModel

// Resolves the qualified instance from the component's scope and fails when none is bound.
class PlayerSharedViewModelProvider(
    private val scopeComponent: ScopeComponent,
    private val qualifier: String?,
    private val paramsHolder: ParametersHolder,
) : () -> Any {
    override fun invoke(): Any {
        // A null qualifier becomes empty, so it produces the same key as an empty qualifier.
        val key = createKey(qualifier.orEmpty(), PlayerSharedViewModel::class.java)
        // When nothing is bound, error throws IllegalStateException rather than returning null.
        return scopeComponent.scope.provideOrNull(key, paramsHolder)
            ?: error("No value found for type ${PlayerSharedViewModel::class.java}")
    }
}
