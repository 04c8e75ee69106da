package com.zendevia.player.pager.livestreamplayer.replay

import com.zendevia.common.feed.Streamable
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent

// Resolves the qualified instance from the component's scope and fails when none is bound.
class StreamableProvider(
    private val scopeComponent: ScopeComponent,
    private val qualifier: String?,
    private val paramsHolder: ParametersHolder,
) : () -> Any {
    override fun invoke(): Any {
        // The key pairs the optional qualifier with the Streamable type, so each qualified
        // streamable resolves separately.
        val key = createKey(qualifier.orEmpty(), Streamable::class.java)
        // A missing binding ends in an error naming Streamable rather than a null result.
        return scopeComponent.scope.provideOrNull(key, paramsHolder)
            ?: error("No value found for type ${Streamable::class.java}")
    }
}
