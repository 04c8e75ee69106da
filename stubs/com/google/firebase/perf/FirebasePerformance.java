// Stand-in for the performance-tracing library's FirebasePerformance (com.google.firebase:firebase-perf,
// not served by the registry): just the call the app makes at start. It traces nothing; it only
// records whether collection was switched on.
package com.google.firebase.perf;

public class FirebasePerformance {

    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    private volatile boolean collectionEnabled;

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public void setPerformanceCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
