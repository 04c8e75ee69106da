package com.zendevia.player.pager.livestreamplayer.replay

import com.zendevia.common.PlayerMode
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent

// Resolves the qualified instance from the component's scope and fails when none is bound.
class PlayerModeProvider(
    private val scopeComponent: ScopeComponent,
    private val qualifier: String?,
    private val paramsHolder: ParametersHolder,
) : () -> Any {
    override fun invoke(): Any {
        // The key pairs the optional qualifier with the PlayerMode type for the scope lookup.
        val key = createKey(qualifier.orEmpty(), PlayerMode::class.java)
        // A missing PlayerMode binding throws an error naming the type; there is no default mode.
        return scopeComponent.scope.provideOrNull(key, paramsHolder)
            ?: error("No value found for type ${PlayerMode::class.java}")
    }
}
