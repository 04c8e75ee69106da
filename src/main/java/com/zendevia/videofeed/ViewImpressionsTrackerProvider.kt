/*
 * Looks up the ViewImpressionsTracker in the component's scope on every invoke, using the
 * qualifier (or empty) plus the type as key. Fails with IllegalStateException when the scope
 * returns null.
 */
package com.zendevia.videofeed

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.uikit.util.impressions.ViewImpressionsTracker

internal class ViewImpressionsTrackerProvider(
    private val component: ScopeComponent,
    private val qualifier: String?,
    private val paramsHolder: ParametersHolder,
) : () -> ViewImpressionsTracker {
    override fun invoke(): ViewImpressionsTracker {
        val key = createKey(qualifier.orEmpty(), ViewImpressionsTracker::class.java)
        return component.scope.provideOrNull(key, paramsHolder)
            ?: error("No value found for type ${ViewImpressionsTracker::class.java}")
    }
}
