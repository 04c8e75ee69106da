package com.samsung.sdkcontentservices.core.events;

import com.samsung.sdkcontentservices.model.NetworkDevice;

/**
 * Event posted when a network device has been detected (added is true) or removed (added is
 * false).
 */
public class EventNetworkDeviceDetected extends CSBroadcastEvent {

    public final NetworkDevice networkDevice;
    public final boolean added;

    /**
     * The added flag is false only when a removed device is reported.
     */
    public EventNetworkDeviceDetected(NetworkDevice networkDevice, boolean added) {
        // A detection event carries no exceptions, so both are null.
        super(null, null);
        this.networkDevice = networkDevice;
        this.added = added;
    }

}
