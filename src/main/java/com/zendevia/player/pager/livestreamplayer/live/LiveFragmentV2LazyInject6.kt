/*
 * Looks up a Boolean in the component's scope under the qualifier-and-type key and throws
 * IllegalStateException if none is found.
 */
package com.zendevia.player.pager.livestreamplayer.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent

internal class LiveFragmentV2LazyInject6(
    val component: ScopeComponent,
    val qualifier: String?,
    val holder: ParametersHolder,
) : kotlin.jvm.functions.Function0<Boolean> {
    /**
     * javaObjectType makes the key use java.lang.Boolean rather than primitive boolean.
     */
    override fun invoke(): Boolean = component.scope.provideOrNull(
        createKey(qualifier, Boolean::class.javaObjectType), holder
    ) ?: error("No value found for type ${Boolean::class.javaObjectType}")
}
