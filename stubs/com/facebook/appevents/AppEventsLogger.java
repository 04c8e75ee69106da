// Stand-in for the social SDK's AppEventsLogger (com.facebook.android:facebook-core). The library is
// served (16.0.0), but its activateApp throws unless the SDK was initialized with an app id, a
// placeholder key this tree does not fill; so: just the call the app makes at start. It sends
// nothing; it only records the activated application.
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {

    private static volatile Application activated;

    public static void activateApp(Application application) {
        activated = application;
    }
}
