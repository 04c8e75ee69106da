/*
 * Resolves an AudioStateObservable when invoked, so a caller can pass it anywhere a () ->
 * AudioStateObservable supplier is expected and the lookup runs only at call time.
 */
package com.zendevia.player.pager.livestreamplayer.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.player.common.AudioStateObservable

class AudioStateObservableLazyInjector(
    private val component: ScopeComponent,
    private val qualifier: String,
    private val paramsHolder: ParametersHolder
) : () -> AudioStateObservable {
    override fun invoke(): AudioStateObservable {
        val key = createKey<AudioStateObservable>(qualifier = qualifier, clazz = AudioStateObservable::class.java)
        // Each invoke repeats the scope lookup, because this class stores no result; a missing
        // binding throws IllegalStateException through error().
        return component.scope.provideOrNull(key, paramsHolder)
            ?: error("No value found for type ${AudioStateObservable::class.java}")
    }
}
