/*
 * Looks up the Streamable bound in the component's scope for the given qualifier and parameters,
 * and throws IllegalStateException when the lookup returns null.
 */
package com.zendevia.player.pager.livestreamplayer.live

import com.zendevia.common.feed.Streamable
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent

internal class LiveFragmentV2LazyInject2(
    val component: ScopeComponent,
    val qualifier: String?,
    val holder: ParametersHolder,
) : kotlin.jvm.functions.Function0<Streamable> {
    /**
     * Each call performs a fresh lookup and keeps no result.
     */
    override fun invoke(): Streamable = component.scope.provideOrNull(
        createKey(qualifier, Streamable::class.java), holder
    ) ?: error("No value found for type ${Streamable::class.java}")
}
