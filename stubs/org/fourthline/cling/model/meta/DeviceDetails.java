/*
 * Stand-in for the Cling UPnP library (org.fourthline:cling-core/cling-support 2.x), which the
 * build cannot fetch. It holds only what com.samsung.sdkcontentservices.core.services.dlna calls
 * and discovers nothing on the network.
 */
package org.fourthline.cling.model.meta;

/** Friendly name, maker, model and serial number from a device description. */
public class DeviceDetails {
    private final String friendlyName;
    private final ManufacturerDetails manufacturerDetails;
    private final ModelDetails modelDetails;
    private final String serialNumber;

    public DeviceDetails(String friendlyName, ManufacturerDetails manufacturerDetails,
                         ModelDetails modelDetails, String serialNumber) {
        this.friendlyName = friendlyName;
        this.manufacturerDetails = manufacturerDetails;
        this.modelDetails = modelDetails;
        this.serialNumber = serialNumber;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public ManufacturerDetails getManufacturerDetails() {
        return manufacturerDetails;
    }

    public ModelDetails getModelDetails() {
        return modelDetails;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
