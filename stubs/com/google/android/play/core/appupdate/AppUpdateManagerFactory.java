/*
 * Stand-in for the app store's in-app update service (the old play-core library, not served):
 * there is no store on this machine, so it always answers "no update".
 */
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}
