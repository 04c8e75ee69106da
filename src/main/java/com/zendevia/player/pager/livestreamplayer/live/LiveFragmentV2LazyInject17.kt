/*
 * Resolves a Boolean from the component's scope under the qualifier-and-type key, throwing
 * IllegalStateException when none is found.
 */
package com.zendevia.player.pager.livestreamplayer.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent

internal class LiveFragmentV2LazyInject17(
    val component: ScopeComponent,
    val qualifier: String?,
    val holder: ParametersHolder,
) : kotlin.jvm.functions.Function0<Boolean> {
    /**
     * javaObjectType builds the key from the boxed java.lang.Boolean class instead of the
     * primitive boolean class.
     */
    override fun invoke(): Boolean = component.scope.provideOrNull(
        createKey(qualifier, Boolean::class.javaObjectType), holder
    ) ?: error("No value found for type ${Boolean::class.javaObjectType}")
}
