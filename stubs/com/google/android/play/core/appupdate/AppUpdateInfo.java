/*
 * Stand-in for the app store's in-app update service (the old play-core library, not served):
 * the answer of an update check, always "no update available" (availability 1, install status 0,
 * priority 0, no update type allowed).
 */
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {

    public int updateAvailability() {
        return 1;
    }

    public int installStatus() {
        return 0;
    }

    public int updatePriority() {
        return 0;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return false;
    }
}
