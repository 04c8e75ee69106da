/*
 * Resolves the PipObservable from the component's scope on each call. The key combines the
 * qualifier, defaulting to empty, with the type, and a missing entry throws IllegalStateException.
 */
package com.zendevia.videofeed

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.player.common.pip.PipObservable

internal class PipObservableProvider(
    private val component: ScopeComponent,
    private val qualifier: String?,
    private val paramsHolder: ParametersHolder,
) : () -> PipObservable {
    override fun invoke(): PipObservable {
        val key = createKey(qualifier.orEmpty(), PipObservable::class.java)
        return component.scope.provideOrNull(key, paramsHolder)
            ?: error("No value found for type ${PipObservable::class.java}")
    }
}
