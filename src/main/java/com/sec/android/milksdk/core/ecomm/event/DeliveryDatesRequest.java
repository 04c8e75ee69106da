/*
 * Pairs a zip code string with a list of skus in public fields. The getters return the fields
 * directly, so a caller receives either null or the very list that was stored.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.sec.android.milksdk.core.platform.BaseRequestEvent;
import java.util.List;

/** A request event on the bus, handled by EcommManager. */
public class DeliveryDatesRequest extends BaseRequestEvent {
    public String zipCode;
    public List<String> skus;
    public DeliveryDatesRequest() {
    }

    public List<String> getSkus() {
        return skus;
    }

    public String getZipCode() {
        return zipCode;
    }
}
