/*
 * Forwards Cling registry device additions and removals to a single RegistryObserver, after the
 * default listener's own handling.
 */
package com.samsung.sdkcontentservices.core.services.dlna;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;

/**
 * Registry listener that passes added and removed devices from the
 * Registry up to an observer
 */
public class BrowseRegistryListener extends DefaultRegistryListener {

    /**
     * May be null, in which case registry events are handled by the superclass only.
     */
    protected RegistryObserver mRegistryObserver;

    public static interface RegistryObserver {
        public void onDeviceAdded(Device device);
        public void onDeviceRemoved(Device device);
    }

    public BrowseRegistryListener(RegistryObserver registryObserver) {
        super();
        mRegistryObserver = registryObserver;
    }

    @Override
    public void deviceAdded(Registry registry, Device device) {
        // DefaultRegistryListener routes both remote and local device events into these two
        // methods, so the observer sees both kinds.
        super.deviceAdded(registry, device);
        if (mRegistryObserver != null) {
            mRegistryObserver.onDeviceAdded(device);
        }
    }

    @Override
    public void deviceRemoved(Registry registry, Device device) {
        super.deviceRemoved(registry, device);
        if (mRegistryObserver != null) {
            mRegistryObserver.onDeviceRemoved(device);
        }
    }

}
