/*
 * A single call that returns nothing, so callers get no delivery result.
 */
package com.zendevia.datatracking

/** Sends a tracking event: filtered, initialised from its VAST config, enriched, then sent. */
interface EventTracker {
    fun track(event: TrackingEvent)
}
