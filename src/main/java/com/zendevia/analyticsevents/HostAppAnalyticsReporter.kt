/*
 * Declares the one call through which SDK analytics events go out; each implementation chooses how
 * an event reaches the host.
 */
package com.zendevia.analyticsevents

/** Hands analytics events to the host app. */
interface HostAppAnalyticsReporter {
    fun report(event: AnalyticsEvent)
}
