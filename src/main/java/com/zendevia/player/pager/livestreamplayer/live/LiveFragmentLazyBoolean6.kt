package com.zendevia.player.pager.livestreamplayer.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent

// Resolves a Boolean from the component's scope, failing when nothing is bound.
internal fun ScopeComponent.injectBoolean6(
    qualifier: String,
    paramsHolder: ParametersHolder,
): () -> Boolean = {
    val key = createKey(qualifier, Boolean::class.javaObjectType)
    val value: Boolean? = scope.provideOrNull(key, paramsHolder)
    value ?: error("No value found for type ${Boolean::class.javaObjectType}")
}
