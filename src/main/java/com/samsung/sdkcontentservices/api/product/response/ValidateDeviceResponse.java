/*
 * Read-only reply to device validation. The JSON converter fills the fields and getters expose
 * them; modelCode, width and height are also public.
 */
package com.samsung.sdkcontentservices.api.product.response;

import java.io.Serializable;
import java.util.List;

/**
 * The server's answer to a device validation: whether the device is supported, what it is, and
 * its product images. Serializable, because the slides pass it on in their arguments.
 */
public class ValidateDeviceResponse implements Serializable {

    /**
     * Taken from the class name's hash, so renaming or moving the class changes it and earlier
     * serialized copies no longer read.
     */
    protected static final long serialVersionUID = ValidateDeviceResponse.class.getName().hashCode();

    public String modelCode;

    String modelName;

    String imei;

    String serialNumber;

    boolean valid;

    List<ProductImage> productImages;

    public String getModelCode() {
        return modelCode;
    }

    public String getModelName() {
        return modelName;
    }

    public String getImei() {
        return imei;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public boolean isValid() {
        return valid;
    }

    public List<ProductImage> getProductImages() {
        return productImages;
    }

    /**
     * Must stay Serializable: the outer class holds a list of these, and serializing it serializes
     * each item.
     */
    public static class ProductImage implements Serializable {

        protected static final long serialVersionUID = ProductImage.class.getName().hashCode();

        String url;

        public int width;

        public int height;

        public String getUrl() {
            return url;
        }
    }
}
