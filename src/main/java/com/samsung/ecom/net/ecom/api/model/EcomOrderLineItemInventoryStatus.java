/*
 * Stock status for an order line item. The ship and delivery dates stay raw strings, and there is
 * an optional custom stock message.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomOrderLineItemInventoryStatus {

    @SerializedName("status")
    public String status;

    @SerializedName("ship_date")
    public String shipDate;

    @SerializedName("expected_delivery")
    public String expectedDelivery;

    /**
     * A boxed Boolean that is null when the key is missing, so test it with Boolean.TRUE.equals
     * rather than by unboxing.
     */
    @SerializedName("is_custom_message")
    public Boolean isCustomMessage;

    @SerializedName("custom_stock_message")
    public String customStockMessage;

    @SerializedName("expected_delivery_dates")
    public List<EcomExpectedDeliveryDate> expectedDeliveryDates;
}
