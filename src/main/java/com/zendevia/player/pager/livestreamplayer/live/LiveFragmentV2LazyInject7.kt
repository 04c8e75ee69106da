/*
 * Resolves a qualified Boolean from the scope on each call, passing the holder's parameters, and
 * throws IllegalStateException when the result is null.
 */
package com.zendevia.player.pager.livestreamplayer.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent

internal class LiveFragmentV2LazyInject7(
    val component: ScopeComponent,
    val qualifier: String?,
    val holder: ParametersHolder,
) : kotlin.jvm.functions.Function0<Boolean> {
    /**
     * Keyed by the boxed java.lang.Boolean class, which javaObjectType supplies.
     */
    override fun invoke(): Boolean = component.scope.provideOrNull(
        createKey(qualifier, Boolean::class.javaObjectType), holder
    ) ?: error("No value found for type ${Boolean::class.javaObjectType}")
}
