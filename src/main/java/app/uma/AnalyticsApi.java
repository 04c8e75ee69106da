/*
 * Analytics contract for logging events and lifecycle changes. It also holds two shared instances:
 * one that ignores every call, and one that callers compare by identity to detect that analytics
 * was terminated.
 */
package app.uma;

import java.util.Map;

/** UMA analytics API. */
public interface AnalyticsApi {
    AnalyticsApi noOpAnalytics = new NoOpAnalytics();
    /**
     * AsyncInitTask compares UmaSdk.getAnalytics() against this exact object, so it must remain a
     * single shared instance.
     */
    AnalyticsApi terminatedAnalytics = new TerminatedAnalytics();

    void logEvent(String eventName);
    void logEventWithParam(String eventName, String param);
    void logEventWithMetrics(String eventName, Map<String, String> param, int flags,
            double customMetrics);

    void onResume();
    void onPause();
    void onTerminate2();

    /** Do nothing. */
    final class NoOpAnalytics implements AnalyticsApi {
        @Override public final void logEvent(String eventName) {
        }

        @Override public final void logEventWithParam(String eventName, String param) {
        }

        @Override public final void logEventWithMetrics(String eventName, Map<String, String> param,
                int flags, double customMetrics) {
        }

        @Override public final void onResume() {
        }

        @Override public final void onPause() {
        }

        @Override public final void onTerminate2() {
        }
    }
}
