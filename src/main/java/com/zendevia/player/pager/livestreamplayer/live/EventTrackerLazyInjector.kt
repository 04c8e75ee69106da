/*
 * Supplies an EventTracker when invoked, looking it up in the component's scope by type and
 * qualifier.
 */
package com.zendevia.player.pager.livestreamplayer.live

import com.zendevia.datatracking.EventTracker
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent

class EventTrackerLazyInjector(
    private val component: ScopeComponent,
    private val qualifier: String,
    private val paramsHolder: ParametersHolder
) : () -> EventTracker {
    override fun invoke(): EventTracker {
        val key = createKey<EventTracker>(qualifier = qualifier, clazz = EventTracker::class.java)
        // If the scope holds no tracker under this key, error() throws IllegalStateException, so
        // callers never get null.
        return component.scope.provideOrNull(key, paramsHolder)
            ?: error("No value found for type ${EventTracker::class.java}")
    }
}
