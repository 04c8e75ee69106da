/*
 * Resolves a Boolean from the component's scope on each call, keyed by the qualifier and type, and
 * throws if the scope has none.
 */
package com.zendevia.player.pager.livestreamplayer.replay

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent

class ReplayFragmentV2SpecialLazyInjectDefault10(
    private val component: ScopeComponent,
    private val qualifier: String?,
    private val holder: ParametersHolder
) : () -> Boolean {

    override fun invoke(): Boolean {
        // The key uses the boxed java.lang.Boolean class, not the primitive boolean type.
        val key = createKey(qualifier.orEmpty(), Boolean::class.javaObjectType)
        return component.scope.provideOrNull<Boolean>(key, holder)
            ?: error("No value found for type ${Boolean::class.javaObjectType}")
    }
}
