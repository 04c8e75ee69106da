/*
 * Returns Unit, so an enricher can only act on the event it is given; it cannot hand back a
 * replacement event.
 */
package com.zendevia.datatracking.internal.enricher

import com.zendevia.datatracking.TrackingEvent

/**
 * A suspending step that may add data to an event before it is sent. (EventEnricher.java beside
 * this file is the decompiled form of this interface; Kotlin cannot implement it as suspend.)
 */
internal interface EventEnricher {
    suspend fun enrich(event: TrackingEvent)
}
