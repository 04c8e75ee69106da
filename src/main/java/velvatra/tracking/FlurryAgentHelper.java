/*
 * Routes analytics events through a single worker thread, so they reach UMA in the order
 * recordEvent was called, with each flush queued behind them. TrackingService supplies the on/off
 * state and receives each event name synchronously first; the send itself happens later, on the
 * worker.
 */
package velvatra.tracking;

import app.uma.UmaSdk;

import com.renvivel.thirdparty.com.google.common.util.concurrent.Futures;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tracking.TrackingService;

/**
 * The SDK's analytics agent ("CLFlurryAgentHelper"): events are handed, one at a time and in
 * order, to UMA on the agent's own thread. The agent is off until PerfectLib starts tracking
 * (tracking.TrackingService.start) and while event logging is turned off; its setup has no
 * pending work here, so pendingTask is already done.
 */
public final class FlurryAgentHelper {
    /**
     * A single thread runs queued tasks strictly in submission order and lives as long as the
     * class.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private FlurryAgentHelper() {
    }

    public static ListenableFuture<Void> pendingTask() {
        return Futures.immediateFuture(null);
    }

    public static boolean isDisabled() {
        // True when tracking hasn't started or logging is off; callers check this, and recordEvent
        // itself doesn't.
        return !TrackingService.started || !TrackingService.logEnabled;
    }

    /** Queues the event; the send task copies no map, so a null params map goes as an empty one. */
    public static void recordEvent(FlurryEvent event) {
        // The name reaches TrackingService on the caller's thread, before the queued send runs.
        TrackingService.recordEvent(event.getEventName());
        Map<String, String> params = event.getParams() == null ? new HashMap<>() : event.getParams();
        executor.execute(new EventSendTask(params, event));
    }

    /** Flushes on the agent's thread, after the events queued before it. */
    public static Object flush() {
        // Returns at once; Boolean.TRUE only means the flush was queued, not that it finished.
        executor.execute(UmaSdk::flush);
        return Boolean.TRUE;
    }
}
