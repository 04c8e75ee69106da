/*
 * Resolves the PlayerMode bound in the component's scope for the given qualifier and parameters,
 * and throws IllegalStateException naming the class when the lookup returns null.
 */
package com.zendevia.player.pager.livestreamplayer.live

import com.zendevia.common.PlayerMode
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent

internal class LiveFragmentV2LazyInject9(
    val component: ScopeComponent,
    val qualifier: String?,
    val holder: ParametersHolder,
) : kotlin.jvm.functions.Function0<PlayerMode> {
    /**
     * Nothing is stored, so every call queries the scope again.
     */
    override fun invoke(): PlayerMode = component.scope.provideOrNull(
        createKey(qualifier, PlayerMode::class.java), holder
    ) ?: error("No value found for type ${PlayerMode::class.java}")
}
