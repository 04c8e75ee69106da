/*
 * Stand-in for the app store's in-app update service (the old play-core library, not served):
 * hears the state of an update download.
 */
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {

    void onStateUpdate(InstallState state);
}
