/*
 * Delivery dates result that adds the installation type string.
 */
package com.samsung.ecom.net.radon.api.model;

import com.google.gson.annotations.SerializedName;

public class RadonDeliveryDatesAPIResultPayload extends RadonDeliveryDates {
    @SerializedName("installation_type")
    public String installationType;

}
