/*
 * Contract for a check on a TrackingEvent that gives a Boolean verdict.
 */
package com.zendevia.datatracking.internal.filters;

import com.zendevia.datatracking.TrackingEvent;

public interface EventFilter {
    Boolean filter(TrackingEvent trackingEvent);
}
