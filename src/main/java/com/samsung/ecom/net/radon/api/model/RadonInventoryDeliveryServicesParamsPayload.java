/*
 * Parameters for a delivery-services lookup: one sku and a zip code, stored as given.
 */
package com.samsung.ecom.net.radon.api.model;

public class RadonInventoryDeliveryServicesParamsPayload {
    public String sku;
    public String zipCode;

    public RadonInventoryDeliveryServicesParamsPayload(String sku, String zipCode) {
        this.sku = sku;
        this.zipCode = zipCode;
    }
}
