/*
 * Looks up a LocaleController in the component's scope by qualifier and parameters on every
 * invocation, and fails if none is found.
 */
package com.zendevia.storyblock

import com.zendevia.common.locale.LocaleController
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent

private class LocaleControllerProvider(
    private val component: ScopeComponent,
    private val qualifier: String,
    private val paramsHolder: ParametersHolder
) : () -> LocaleController {
    override fun invoke(): LocaleController {
        val key = createKey(qualifier, LocaleController::class.java)
        // A null result becomes an IllegalStateException naming the class. A value of another type
        // fails the cast.
        return component.scope.provideOrNull(key, paramsHolder) as LocaleController?
            ?: error("No value found for type ${LocaleController::class.java}")
    }
}
