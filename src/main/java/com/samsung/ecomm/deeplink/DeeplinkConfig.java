/*
 * Records, in one process-wide flag, that a start-client response has been seen. The manager lists
 * that response as its only event, and handleEvent sets the flag when one arrives. Nothing in this
 * class sets it back to false.
 */
package com.samsung.ecomm.deeplink;

import com.sec.android.milksdk.core.net.startclient.event.StartClientResponseEvent;
import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.core.platform.PlatformEvent2;

import java.util.Collections;
import java.util.List;

/**
 * Tells deep-link handling whether the start-client configuration has arrived: registered at start,
 * it sets isStartClientLoaded when a start-client response comes; the main activity clears the
 * flag before it asks for the configuration again.
 */
public class DeeplinkConfig extends BaseManager {

    /**
     * Static and volatile, so a write from the event handler is visible to readers on any thread
     * without locking.
     */
    public static volatile boolean isStartClientLoaded = false;

    public DeeplinkConfig() {
        super(DeeplinkConfig.class.getSimpleName());
    }

    @Override
    protected void handleEvent(PlatformEvent2 event) {
        if (event instanceof StartClientResponseEvent) {
            isStartClientLoaded = true;
        }
    }

    @Override
    protected void handleSignal(PlatformEvent2 signal) {
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerEvents() {
        return Collections.<Class<? extends PlatformEvent2>>singletonList(StartClientResponseEvent.class);
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerSignals() {
        return null;
    }

    @Override
    public boolean onInitialize() {
        return true;
    }
}
