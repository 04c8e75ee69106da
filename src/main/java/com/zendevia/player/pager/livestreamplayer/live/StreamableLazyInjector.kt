/*
 * Provides the Streamable bound in the scope under the given qualifier, looked up lazily each time
 * the function is invoked.
 */
package com.zendevia.player.pager.livestreamplayer.live

import com.zendevia.common.feed.Streamable
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent

class StreamableLazyInjector(
    private val component: ScopeComponent,
    private val qualifier: String,
    private val paramsHolder: ParametersHolder
) : () -> Streamable {
    override fun invoke(): Streamable {
        val key = createKey<Streamable>(qualifier = qualifier, clazz = Streamable::class.java)
        // Absence is treated as a failure, so error() throws IllegalStateException rather than
        // returning null.
        return component.scope.provideOrNull(key, paramsHolder)
            ?: error("No value found for type ${Streamable::class.java}")
    }
}
