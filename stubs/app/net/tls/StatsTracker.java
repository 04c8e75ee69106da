package app.net.tls;

/**
 * Stand-in for the analytics uploader's settings (the uploader in app/uma is not in the build):
 * keeps the event queue size that PerfectLib reads from the cached init response.
 */
public final class StatsTracker {

    public static volatile int eventQueueSize;

    private StatsTracker() {
    }
}
