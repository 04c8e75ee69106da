/*
 * Looks up a RecyclerViewItemsImpressionsTracker in the component's scope on each call, passing
 * the stored parameters, in the same way ImageLoaderProvider looks up its type.
 */
package com.zendevia.shopping.internal.products

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.uikit.util.impressions.RecyclerViewItemsImpressionsTracker

internal class ImpressionsTrackerProvider(
    private val component: ScopeComponent,
    private val holder: ParametersHolder
) : () -> RecyclerViewItemsImpressionsTracker {

    override fun invoke(): RecyclerViewItemsImpressionsTracker {
        val key = createKey("", RecyclerViewItemsImpressionsTracker::class.java)
        // If the scope has no binding, checkNotNull throws IllegalStateException naming the
        // tracker type instead of returning null.
        return checkNotNull(component.scope.provideOrNull(key, holder)) {
            "No value found for type ${RecyclerViewItemsImpressionsTracker::class.java}"
        }
    }
}
