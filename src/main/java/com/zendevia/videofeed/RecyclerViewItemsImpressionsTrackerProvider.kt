/*
 * Gets the RecyclerViewItemsImpressionsTracker from the component's scope each time it is invoked.
 * The key is formed from the qualifier, empty when null, and the class; the call throws
 * IllegalStateException if nothing is registered.
 */
package com.zendevia.videofeed

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.uikit.util.impressions.RecyclerViewItemsImpressionsTracker

internal class RecyclerViewItemsImpressionsTrackerProvider(
    private val component: ScopeComponent,
    private val qualifier: String?,
    private val paramsHolder: ParametersHolder,
) : () -> RecyclerViewItemsImpressionsTracker {
    override fun invoke(): RecyclerViewItemsImpressionsTracker {
        val key = createKey(qualifier.orEmpty(), RecyclerViewItemsImpressionsTracker::class.java)
        return component.scope.provideOrNull(key, paramsHolder)
            ?: error("No value found for type ${RecyclerViewItemsImpressionsTracker::class.java}")
    }
}
