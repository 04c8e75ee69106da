/*
 * Looks up an AudioStateObservable in the component's scope by qualifier and parameters on every
 * invocation, and fails when nothing is bound.
 */
package com.zendevia.storyblock

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.player.common.AudioStateObservable

private class AudioStateObservableProvider(
    private val component: ScopeComponent,
    private val qualifier: String,
    private val paramsHolder: ParametersHolder
) : () -> AudioStateObservable {
    override fun invoke(): AudioStateObservable {
        val key = createKey(qualifier, AudioStateObservable::class.java)
        // A null lookup turns into an IllegalStateException naming the class, so callers never get
        // null. A value of another type fails the cast instead.
        return component.scope.provideOrNull(key, paramsHolder) as AudioStateObservable?
            ?: error("No value found for type ${AudioStateObservable::class.java}")
    }
}
