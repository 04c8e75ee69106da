package com.zendevia.player.pager.livestreamplayer.replay

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent

// Resolves the qualified instance from the component's scope and fails when none is bound.
class StringProvider(
    private val scopeComponent: ScopeComponent,
    private val qualifier: String?,
    private val paramsHolder: ParametersHolder,
) : () -> Any {
    override fun invoke(): Any {
        // Looks up a String under the optional qualifier, so separately qualified strings resolve
        // to different bindings.
        val key = createKey(qualifier.orEmpty(), String::class.java)
        // A missing binding throws instead of returning null, so callers always get an instance.
        return scopeComponent.scope.provideOrNull(key, paramsHolder)
            ?: error("No value found for type ${String::class.java}")
    }
}
