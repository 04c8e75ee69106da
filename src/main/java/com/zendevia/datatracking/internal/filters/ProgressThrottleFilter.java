/*
 * Throttles playback progress events per playable id. The first event for an id, and any event at
 * least 1000 ms after the last recorded time, return FALSE and record the current time. Events
 * arriving sooner return TRUE and leave the recorded time unchanged. Events of any other type
 * return FALSE.
 */
package com.zendevia.datatracking.internal.filters;

import com.zendevia.datatracking.TrackingEvent;

import java.util.Calendar;
import java.util.LinkedHashMap;

public final class ProgressThrottleFilter implements EventFilter {
    /**
     * Maps playable id to the wall-clock milliseconds of the last event that returned FALSE;
     * entries are only added or overwritten.
     */
    public final LinkedHashMap lastEmittedMillis = new LinkedHashMap<>();

    @Override // com.zendevia.datatracking.internal.filters.EventFilter
    public final Boolean filter(TrackingEvent event) {
        if (!(event instanceof TrackingEvent.PlaybackEvent.OnPlaybackProgress)) {
            return Boolean.FALSE;
        }
        if (!this.lastEmittedMillis.containsKey(((TrackingEvent.PlaybackEvent.OnPlaybackProgress) event).getPlayable().getId())) {
            this.lastEmittedMillis.put(((TrackingEvent.PlaybackEvent.OnPlaybackProgress) event).getPlayable().getId(), Long.valueOf(Calendar.getInstance().getTime().getTime()));
            return Boolean.FALSE;
        }
        Long storedMillis = (Long) this.lastEmittedMillis.get(((TrackingEvent.PlaybackEvent.OnPlaybackProgress) event).getPlayable().getId());
        long lastKeptMillis = storedMillis != null ? storedMillis.longValue() : 0L;
        // Example: recorded 5000 ms, event at 5800 gives 800 < 1000, so TRUE; an event at 6000
        // gives 1000, so FALSE and 6000 is recorded.
        if (Calendar.getInstance().getTime().getTime() - lastKeptMillis < 1000) {
            return Boolean.TRUE;
        }
        this.lastEmittedMillis.put(((TrackingEvent.PlaybackEvent.OnPlaybackProgress) event).getPlayable().getId(), Long.valueOf(Calendar.getInstance().getTime().getTime()));
        return Boolean.FALSE;
    }
}
