// Stand-in for the crash-reporting library's FirebaseCrashlytics (com.google.firebase:firebase-crashlytics,
// not served by the registry): just the call the app makes at start. It reports nothing; it only
// records whether collection was switched on.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private volatile boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
