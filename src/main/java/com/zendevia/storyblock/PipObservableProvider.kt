/*
 * Looks up a PipObservable in the component's scope by qualifier and parameters on every
 * invocation, and throws if nothing is bound.
 */
package com.zendevia.storyblock

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.player.common.pip.PipObservable

private class PipObservableProvider(
    private val component: ScopeComponent,
    private val qualifier: String,
    private val paramsHolder: ParametersHolder
) : () -> PipObservable {
    override fun invoke(): PipObservable {
        val key = createKey(qualifier, PipObservable::class.java)
        // A missing binding becomes an IllegalStateException naming PipObservable. A value of
        // another type fails the cast.
        return component.scope.provideOrNull(key, paramsHolder) as PipObservable?
            ?: error("No value found for type ${PipObservable::class.java}")
    }
}
