package com.zendevia.player.pager.livestreamplayer.live

import com.zendevia.common.PlayerMode
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent

// Resolves the PlayerMode from the component's scope, failing when nothing is bound.
internal fun ScopeComponent.injectPlayerMode(
    qualifier: String,
    paramsHolder: ParametersHolder,
): () -> PlayerMode = {
    val key = createKey(qualifier, PlayerMode::class.java)
    val value: PlayerMode? = scope.provideOrNull(key, paramsHolder)
    value ?: error("No value found for type ${PlayerMode::class.java}")
}
