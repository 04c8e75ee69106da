/*
 * Returns the Boolean resolved from the scope for this qualifier, or throws IllegalStateException
 * when the scope returns null.
 */
package com.zendevia.player.pager.livestreamplayer.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent

internal class LiveFragmentV2LazyInject5(
    val component: ScopeComponent,
    val qualifier: String?,
    val holder: ParametersHolder,
) : kotlin.jvm.functions.Function0<Boolean> {
    /**
     * The key uses the boxed Boolean class from javaObjectType, not the primitive one.
     */
    override fun invoke(): Boolean = component.scope.provideOrNull(
        createKey(qualifier, Boolean::class.javaObjectType), holder
    ) ?: error("No value found for type ${Boolean::class.javaObjectType}")
}
