/*
 * Supplies an FwErrorReporter when called, deferring the scope lookup until the reporter is first
 * needed.
 */
package com.zendevia.player.pager.livestreamplayer.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.error.FwErrorReporter

class FwErrorReporterLazyInjector(
    private val component: ScopeComponent,
    private val qualifier: String,
    private val paramsHolder: ParametersHolder
) : () -> FwErrorReporter {
    override fun invoke(): FwErrorReporter {
        val key =
            createKey<FwErrorReporter>(qualifier = qualifier, clazz = FwErrorReporter::class.java)
        // The lookup is repeated on every invoke, and an unbound key throws IllegalStateException
        // instead of returning null.
        return component.scope.provideOrNull(key, paramsHolder)
            ?: error("No value found for type ${FwErrorReporter::class.java}")
    }
}
