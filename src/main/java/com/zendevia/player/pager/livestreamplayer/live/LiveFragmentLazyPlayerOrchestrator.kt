package com.zendevia.player.pager.livestreamplayer.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.player.common.PlayerOrchestrator

// Resolves the PlayerOrchestrator from the component's scope, failing when nothing is bound.
internal fun ScopeComponent.injectPlayerOrchestrator(
    qualifier: String,
    paramsHolder: ParametersHolder,
): () -> PlayerOrchestrator = {
    val key = createKey(qualifier, PlayerOrchestrator::class.java)
    val value: PlayerOrchestrator? = scope.provideOrNull(key, paramsHolder)
    value ?: error("No value found for type ${PlayerOrchestrator::class.java}")
}
