/*
 * Returns the no-op analytics as delegate until UmaSdk.terminated is set; after that, every call
 * throws IllegalStateException.
 */
package app.uma;

public final class TerminatedAnalytics extends ForwardingAnalytics {
    @Override public final AnalyticsApi getDelegate() {
        if (UmaSdk.terminated) {
            throw new IllegalStateException("Already terminated! onTerminate() was called.");
        }
        return noOpAnalytics;
    }
}
