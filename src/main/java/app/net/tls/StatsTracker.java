/*
 * Holds a shared queue size that any thread may change, marked volatile so every thread reads the
 * latest value, plus the flush callback interface.
 */
package app.net.tls;

/**
 * Settings and callbacks of the analytics event queue: how many events are queued before they
 * are sent (from the init response's countly config), and the listener told how a flush went.
 */
public class StatsTracker {
    public static volatile int eventQueueSize = 10;

    public interface FlushListener {
        void onFlushDone();

        void onFlushFailed(String message, int code);
    }
}
