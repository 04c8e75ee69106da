/*
 * Returns the PlayerSharedViewModel bound in the component's scope on each call, which lets
 * holders take it lazily as a plain function.
 */
package com.zendevia.player.pager.livestreamplayer.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.player.common.PlayerSharedViewModel

class PlayerSharedViewModelLazyInjector(
    private val component: ScopeComponent,
    private val qualifier: String,
    private val paramsHolder: ParametersHolder
) : () -> PlayerSharedViewModel {
    override fun invoke(): PlayerSharedViewModel {
        // The key combines type and qualifier, and the same ParametersHolder is passed on every
        // lookup.
        val key = createKey<PlayerSharedViewModel>(
            qualifier = qualifier,
            clazz = PlayerSharedViewModel::class.java
        )
        // No value is stored here, so each call asks the scope again; an unbound key throws
        // IllegalStateException.
        return component.scope.provideOrNull(key, paramsHolder)
            ?: error("No value found for type ${PlayerSharedViewModel::class.java}")
    }
}
