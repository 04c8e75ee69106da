/*
 * Looks up an EventTracker in the component's scope on every call. The key is built from the
 * qualifier, with null treated as empty, and the type; a missing value throws
 * IllegalStateException.
 */
package com.zendevia.videofeed

import com.zendevia.datatracking.EventTracker
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent

internal class EventTrackerProvider(
    private val component: ScopeComponent,
    private val qualifier: String?,
    private val paramsHolder: ParametersHolder,
) : () -> EventTracker {
    override fun invoke(): EventTracker {
        val key = createKey(qualifier.orEmpty(), EventTracker::class.java)
        return component.scope.provideOrNull(key, paramsHolder)
            ?: error("No value found for type ${EventTracker::class.java}")
    }
}
