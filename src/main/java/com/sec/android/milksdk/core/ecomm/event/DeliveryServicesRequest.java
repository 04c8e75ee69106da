/*
 * Pairs a zip code with a single sku string, where DeliveryDatesRequest holds a list of skus. Both
 * getters return the public fields directly, so an unset field reads back as null.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.sec.android.milksdk.core.platform.BaseRequestEvent;

/** A request event on the bus, handled by EcommManager. */
public class DeliveryServicesRequest extends BaseRequestEvent {
    public String zipCode;
    public String sku;
    public DeliveryServicesRequest() {
    }

    public String getSku() {
        return sku;
    }

    public String getZipCode() {
        return zipCode;
    }
}
