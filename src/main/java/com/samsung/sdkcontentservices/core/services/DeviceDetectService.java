package com.samsung.sdkcontentservices.core.services;

import android.app.Service;

import com.samsung.sdkcontentservices.core.providers.NetworkDeviceProvider;
import com.samsung.sdkcontentservices.model.NetworkDevice;

/**
 * Base service for detecting network devices; subclasses implement the discovery and report
 * found and removed devices to the provider.
 */
public abstract class DeviceDetectService extends Service {

    /**
     * Action strings take this class's fully qualified name as prefix, keeping them unique to
     * these services.
     */
    public static final String ACTION_REFRESH =
            DeviceDetectService.class.getName() + ".refresh";
    public static final String ACTION_STOP =
            DeviceDetectService.class.getName() + ".stop";

    protected static final int STATE_NOT_CONNECTED = 0;
    protected static final int STATE_CONNECTING = 1;
    protected static final int STATE_CONNECTED = 2;

    /**
     * Subclasses move this through the three states; reads and writes are not synchronized.
     */
    protected int connectionStatus = STATE_NOT_CONNECTED;

    /**
     * Set by the member injector; it must be set before any device is reported.
     */
    NetworkDeviceProvider networkDeviceProvider;

    /**
     * When a device is found, we add it to the list
     * @param networkDevice the network device
     */
    protected void onDeviceFound(NetworkDevice networkDevice) {
        // Only devices that pass the provider's filter are sent on for validation.
        networkDeviceProvider.addDevice(networkDevice);
    }

    /**
     * When a network device is removed, we pass it to the provider
     * @param networkDevice the network device
     */
    protected void onDeviceRemoved(NetworkDevice networkDevice) {
        networkDeviceProvider.deleteDevice(networkDevice);
    }

}
