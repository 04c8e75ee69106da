/*
 * Stand-in for the app store's in-app update service (the old play-core library, not served):
 * the state of an update download.
 */
package com.google.android.play.core.install;

public class InstallState {

    private final int installStatus;

    public InstallState(int installStatus) {
        this.installStatus = installStatus;
    }

    public int installStatus() {
        return installStatus;
    }
}
