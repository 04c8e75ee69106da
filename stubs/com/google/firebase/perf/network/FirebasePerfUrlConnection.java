// Stand-in for the performance library's FirebasePerfUrlConnection (com.google.firebase:firebase-perf,
// not served by the registry): it times nothing and hands the connection back as it is.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {

    public static Object instrument(Object connection) {
        return connection;
    }
}
