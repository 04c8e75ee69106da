/*
 * Supplies the PlayerOrchestrator bound in the component's scope under the given qualifier,
 * passing the holder's parameters along, and throws IllegalStateException when nothing is bound.
 */
package com.zendevia.player.pager.livestreamplayer.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.player.common.PlayerOrchestrator

internal class LiveFragmentV2LazyInject4(
    val component: ScopeComponent,
    val qualifier: String?,
    val holder: ParametersHolder,
) : kotlin.jvm.functions.Function0<PlayerOrchestrator> {
    /**
     * Every invoke queries the scope again, with no caching.
     */
    override fun invoke(): PlayerOrchestrator = component.scope.provideOrNull(
        createKey(qualifier, PlayerOrchestrator::class.java), holder
    ) ?: error("No value found for type ${PlayerOrchestrator::class.java}")
}
