/*
 * Fetches a Boolean from the component's scope by qualifier and boxed type, and throws
 * IllegalStateException when the scope returns nothing.
 */
package com.zendevia.player.pager.livestreamplayer.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent

internal class LiveFragmentV2LazyInject8(
    val component: ScopeComponent,
    val qualifier: String?,
    val holder: ParametersHolder,
) : kotlin.jvm.functions.Function0<Boolean> {
    /**
     * Each invoke performs a fresh lookup, and no value is cached.
     */
    override fun invoke(): Boolean = component.scope.provideOrNull(
        createKey(qualifier, Boolean::class.javaObjectType), holder
    ) ?: error("No value found for type ${Boolean::class.javaObjectType}")
}
