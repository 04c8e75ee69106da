/*
 * Provides the LocaleController from the component's scope anew on every invoke, keyed by the
 * qualifier (empty if null) and the type. Raises IllegalStateException when the scope yields
 * nothing.
 */
package com.zendevia.videofeed

import com.zendevia.common.locale.LocaleController
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent

internal class LocaleControllerProvider(
    private val component: ScopeComponent,
    private val qualifier: String?,
    private val paramsHolder: ParametersHolder,
) : () -> LocaleController {
    override fun invoke(): LocaleController {
        val key = createKey(qualifier.orEmpty(), LocaleController::class.java)
        return component.scope.provideOrNull(key, paramsHolder)
            ?: error("No value found for type ${LocaleController::class.java}")
    }
}
