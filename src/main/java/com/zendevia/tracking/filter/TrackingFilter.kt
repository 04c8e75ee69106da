/*
 * Contract for deciding, per event name, whether to discard it.
 */
package com.zendevia.tracking.filter

interface TrackingFilter {
    suspend fun shouldDrop(eventName: String): Boolean
}
