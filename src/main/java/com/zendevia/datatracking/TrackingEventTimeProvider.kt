/*
 * Reads the wall clock on every access, so each event gets the time it was created.
 */
package com.zendevia.datatracking

/**
 * Clock for the creation time of tracking events.
 */
internal object TrackingEventTimeProvider {
    val eventTimestamp: Long
        get() = System.currentTimeMillis()
}
