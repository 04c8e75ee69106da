/*
 * Binds AuthLogger for injection to its getInstance() singleton, so every consumer shares one
 * logger.
 */
package com.sec.android.milksdk.core.platform;

import com.sec.android.milksdk.util.AuthLogger;

/** Provides the timing logger (its beacons) that the chat service reports its connects to. */
public class BeaconsMediatorModule {

    public AuthLogger provideMediator() {
        return AuthLogger.getInstance();
    }
}
