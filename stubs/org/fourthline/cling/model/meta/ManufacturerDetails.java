/*
 * Stand-in for the Cling UPnP library (org.fourthline:cling-core/cling-support 2.x), which the
 * build cannot fetch. It holds only what com.samsung.sdkcontentservices.core.services.dlna calls
 * and discovers nothing on the network.
 */
package org.fourthline.cling.model.meta;

/** The maker named in a device description. */
public class ManufacturerDetails {
    private final String manufacturer;

    public ManufacturerDetails(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getManufacturer() {
        return manufacturer;
    }
}
