/*
 * Contract for a suspending step that takes a TrackingEvent and returns either a result or the
 * suspension marker.
 */
package com.zendevia.datatracking.internal.enricher;

import com.zendevia.datatracking.TrackingEvent;

import kotlin.coroutines.Continuation;

public interface EventEnricher {
    Object enrich(TrackingEvent trackingEvent, Continuation continuation);
}
