/*
 * Resolves an AutoplayPlayerManager only when invoked. Each call builds a lookup key from the
 * qualifier and the class, then asks the component's scope to provide it with the held parameters.
 * If the scope returns null, it throws IllegalStateException.
 */
package com.zendevia.videofeed

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.videofeed.internal.AutoplayPlayerManager

internal class LazyInjectAutoplayPlayerManager(
    private val component: ScopeComponent,
    private val qualifier: String,
    private val holder: ParametersHolder,
) : () -> AutoplayPlayerManager {
    override fun invoke(): AutoplayPlayerManager {
        val key = createKey(qualifier, AutoplayPlayerManager::class.java)
        return component.scope.provideOrNull(key, holder)
            ?: error("No value found for type ${AutoplayPlayerManager::class.java}")
    }
}
