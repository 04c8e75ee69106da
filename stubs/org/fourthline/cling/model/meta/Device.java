/*
 * Stand-in for the Cling UPnP library (org.fourthline:cling-core/cling-support 2.x), which the
 * build cannot fetch. It holds only what com.samsung.sdkcontentservices.core.services.dlna calls
 * and discovers nothing on the network.
 */
package org.fourthline.cling.model.meta;

/** A UPnP device, reduced to its descriptive details. */
public class Device {
    private final DeviceDetails details;

    public Device(DeviceDetails details) {
        this.details = details;
    }

    public DeviceDetails getDetails() {
        return details;
    }
}
