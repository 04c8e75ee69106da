/*
 * Stand-in for the Cling UPnP library (org.fourthline:cling-core/cling-support 2.x), which the
 * build cannot fetch. It holds only what com.samsung.sdkcontentservices.core.services.dlna calls
 * and discovers nothing on the network.
 */
package org.fourthline.cling.model.meta;

/** Model name, description and number from a device description. */
public class ModelDetails {
    private final String modelName;
    private final String modelDescription;
    private final String modelNumber;

    public ModelDetails(String modelName, String modelDescription, String modelNumber) {
        this.modelName = modelName;
        this.modelDescription = modelDescription;
        this.modelNumber = modelNumber;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelDescription() {
        return modelDescription;
    }

    public String getModelNumber() {
        return modelNumber;
    }
}
