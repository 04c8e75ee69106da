/*
 * Routes analytics events onto the shared SDK bus instead of calling the host directly.
 */
package com.zendevia.analyticsevents.internal

import com.zendevia.analyticsevents.AnalyticsEvent
import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.bus.FwBus

/** Posts every event on the SDK bus, which the host app reads through the read-only bus. */
internal class HostAppAnalyticsReporterImpl(private val bus: FwBus) : HostAppAnalyticsReporter {

    override fun report(event: AnalyticsEvent) {
        // post is not a suspend call, so report returns without waiting for any observer and gives
        // no delivery result.
        bus.post(event)
    }
}
