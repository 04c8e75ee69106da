/*
 * Builds a lazy lookup that finds a dependency in the component's scope by its optional qualifier
 * and reified type.
 */
package com.zendevia.player.pager.livestreamplayer.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent

private inline fun <reified T : Any> ScopeComponent.lazyInject(
    qualifier: String? = null,
    paramsHolder: ParametersHolder
): Lazy<T> = lazy {
    val key = createKey(qualifier, T::class.java)
    // Runs on first access only; if the scope returns null, error throws an IllegalStateException
    // naming the class.
    scope.provideOrNull<T>(key, paramsHolder)
        ?: error("No value found for type ${T::class.java}")
}
