/*
 * Parameters for an available-delivery-dates lookup. The constructor takes skus first and
 * postalCode second.
 */
package com.samsung.ecom.net.radon.api.model;

import java.util.List;

public class RadonInventoryAvailableDeliveryDatesParamsPayload {
    public String postalCode;
    public List<String> skus;


    public RadonInventoryAvailableDeliveryDatesParamsPayload(List<String> skus, String postalCode) {
        this.skus = skus;
        this.postalCode = postalCode;
    }
}
