/*
 * Keeps a list per appId behind one lock. trackEvent appends an Event made from the name and the
 * properties' JSON. getTrackedEvents returns a copy, which is empty for an unknown appId.
 */
package core.analytics

import android.content.Context
import sdk.Event
import sdk.state.Properties

/**
 * Tracks the events of the SDK's modules for an instance. The core's batching and upload of
 * tracked events are not in this tree, so the events wait here, oldest first.
 */
object AnalyticsHelper {
    private val events = mutableMapOf<String, MutableList<Event>>()

    fun trackEvent(context: Context, name: String, properties: Properties, appId: String) {
        val event = Event(name, properties.toJson())
        synchronized(events) { events.getOrPut(appId) { mutableListOf() } += event }
    }

    fun getTrackedEvents(appId: String): List<Event> = synchronized(events) { events[appId].orEmpty().toList() }
}
