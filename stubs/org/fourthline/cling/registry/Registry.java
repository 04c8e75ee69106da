/*
 * Stand-in for the Cling UPnP library (org.fourthline:cling-core/cling-support 2.x), which the
 * build cannot fetch. It holds only what com.samsung.sdkcontentservices.core.services.dlna calls
 * and discovers nothing on the network.
 */
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

/** The set of known devices, and the listeners told when it changes. */
public interface Registry {
    void addListener(RegistryListener listener);

    void removeListener(RegistryListener listener);

    void removeAllLocalDevices();

    void removeAllRemoteDevices();

    /** Adds a device and tells the listeners (Cling: addDevice(RemoteDevice)). */
    void addDevice(Device device);

    /** Removes a device and tells the listeners (Cling: removeDevice(RemoteDevice)). */
    boolean removeDevice(Device device);
}
