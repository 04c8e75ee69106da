// Stand-in for the performance-tracing library's FirebasePerformance (com.google.firebase:firebase-perf,
// not served by the registry): just the calls the app makes. It sends nothing; it records whether
// collection was switched on, and hands out traces that keep their own state (see Trace).
package com.google.firebase.perf;

public class FirebasePerformance {

    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    /**
     * False until set; the library counts collection on unless the manifest turns it off.
     */
    private volatile boolean collectionEnabled;

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public void setPerformanceCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public boolean isPerformanceCollectionEnabled() {
        return collectionEnabled;
    }

    public com.google.firebase.perf.metrics.Trace newTrace(String traceName) {
        return new com.google.firebase.perf.metrics.Trace(traceName);
    }
}
