package com.zendevia.player.pager.livestreamplayer.replay

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent

// Resolves the qualified instance from the component's scope and fails when none is bound.
class BooleanProvider(
    private val scopeComponent: ScopeComponent,
    private val qualifier: String?,
    private val paramsHolder: ParametersHolder,
) : () -> Any {
    override fun invoke(): Any {
        // The boxed Boolean class is used for the key, because a Boolean bound in the scope is
        // stored as an object.
        val key = createKey(qualifier.orEmpty(), Boolean::class.javaObjectType)
        // An unbound Boolean throws an error rather than falling back to false.
        return scopeComponent.scope.provideOrNull(key, paramsHolder)
            ?: error("No value found for type ${Boolean::class.javaObjectType}")
    }
}
