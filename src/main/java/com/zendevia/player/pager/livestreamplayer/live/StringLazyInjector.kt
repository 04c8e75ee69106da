/*
 * Returns a String bound in the component's scope under the given qualifier, resolved on each
 * invoke.
 */
package com.zendevia.player.pager.livestreamplayer.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent

class StringLazyInjector(
    private val component: ScopeComponent,
    private val qualifier: String,
    private val paramsHolder: ParametersHolder
) : () -> String {
    override fun invoke(): String {
        // The type alone is shared by every String binding, so the qualifier is what picks this
        // value out.
        val key = createKey<String>(qualifier = qualifier, clazz = String::class.java)
        // A missing String binding throws IllegalStateException.
        return component.scope.provideOrNull(key, paramsHolder)
            ?: error("No value found for type ${String::class.java}")
    }
}
