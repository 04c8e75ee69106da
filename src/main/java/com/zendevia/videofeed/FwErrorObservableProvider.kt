/*
 * Returns the FwErrorObservable held in the component's scope under the qualifier and type,
 * resolving it again on every invoke. A null qualifier counts as empty, and a missing value throws
 * IllegalStateException.
 */
package com.zendevia.videofeed

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.error.FwErrorObservable

internal class FwErrorObservableProvider(
    private val component: ScopeComponent,
    private val qualifier: String?,
    private val paramsHolder: ParametersHolder,
) : () -> FwErrorObservable {
    override fun invoke(): FwErrorObservable {
        val key = createKey(qualifier.orEmpty(), FwErrorObservable::class.java)
        return component.scope.provideOrNull(key, paramsHolder)
            ?: error("No value found for type ${FwErrorObservable::class.java}")
    }
}
