/*
 * Fetches the PlayerSharedViewModel from the component's scope on every invoke, using the
 * qualifier and class as the key, and passes the holder's parameters to the provider.
 */
package com.zendevia.player.pager.livestreamplayer.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.player.common.PlayerSharedViewModel

internal class LiveFragmentV2LazyInject3(
    val component: ScopeComponent,
    val qualifier: String?,
    val holder: ParametersHolder,
) : kotlin.jvm.functions.Function0<PlayerSharedViewModel> {
    /**
     * A null result ends in IllegalStateException naming the missing type.
     */
    override fun invoke(): PlayerSharedViewModel = component.scope.provideOrNull(
        createKey(qualifier, PlayerSharedViewModel::class.java), holder
    ) ?: error("No value found for type ${PlayerSharedViewModel::class.java}")
}
