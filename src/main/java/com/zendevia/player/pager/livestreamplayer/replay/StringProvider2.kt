package com.zendevia.player.pager.livestreamplayer.replay

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent

// Resolves the qualified instance from the component's scope and fails when none is bound.
class StringProvider2(
    private val scopeComponent: ScopeComponent,
    private val qualifier: String?,
    private val paramsHolder: ParametersHolder,
) : () -> Any {
    override fun invoke(): Any {
        // Same lookup as the other String provider: a String key under the given qualifier.
        val key = createKey(qualifier.orEmpty(), String::class.java)
        // Throws when the scope has no binding for this key; null is never returned.
        return scopeComponent.scope.provideOrNull(key, paramsHolder)
            ?: error("No value found for type ${String::class.java}")
    }
}
