/*
 * Looks up a PlayerMode in the component's scope by qualifier and parameters on every invocation,
 * and throws when none is bound.
 */
package com.zendevia.storyblock

import com.zendevia.common.PlayerMode
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent

private class PlayerModeProvider(
    private val component: ScopeComponent,
    private val qualifier: String,
    private val paramsHolder: ParametersHolder
) : () -> PlayerMode {
    override fun invoke(): PlayerMode {
        val key = createKey(qualifier, PlayerMode::class.java)
        // A null lookup raises an IllegalStateException. A value of another type fails the cast.
        return component.scope.provideOrNull(key, paramsHolder) as PlayerMode?
            ?: error("No value found for type ${PlayerMode::class.java}")
    }
}
