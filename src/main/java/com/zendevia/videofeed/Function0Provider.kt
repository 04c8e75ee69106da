/*
 * Fetches a no-argument function from the component's scope on each call, keyed by the qualifier
 * (or an empty string) and the Function0 type. Throws IllegalStateException when nothing is found.
 */
package com.zendevia.videofeed

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent

internal class Function0Provider(
    private val component: ScopeComponent,
    private val qualifier: String?,
    private val paramsHolder: ParametersHolder,
) : () -> Function0<*> {
    override fun invoke(): Function0<*> {
        val key = createKey(qualifier.orEmpty(), Function0::class.java)
        return component.scope.provideOrNull(key, paramsHolder)
            ?: error("No value found for type ${Function0::class.java}")
    }
}
