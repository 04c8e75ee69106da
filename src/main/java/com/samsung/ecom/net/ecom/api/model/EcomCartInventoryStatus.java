/*
 * Stock state of a cart line: availability flags, a status string, the available quantity, and
 * several dates and messages about delivery and restocking. Dates are kept as raw strings, and the
 * expected delivery dates come as a list of EcomExpectedDeliveryDate.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomCartInventoryStatus {

    /**
     * This flag and the three that follow are primitives, so each reads false when its key is
     * absent. A missing value and an explicit false therefore look the same.
     */
    @SerializedName("is_allow_backorders")
    public boolean isAllowBackorders;

    @SerializedName("is_available_quantity_estimated")
    public boolean isAvailableQuantityEstimated;

    @SerializedName("is_status_estimated")
    public boolean isStatusEstimated;

    @SerializedName("is_requested_quantity_available")
    public boolean isRequestedQuantityAvailable;

    @SerializedName("status")
    public String status;

    /**
     * Boxed, so null means the quantity was not sent, which is different from 0 units.
     */
    @SerializedName("available_quantity")
    public Integer availableQuantity;

    @SerializedName("release_date")
    public String releaseDate;

    /**
     * Boxed Boolean, so it can be null when the key is absent, unlike the primitive flags above.
     */
    @SerializedName("is_custom_message")
    public Boolean isCustomMessage;

    @SerializedName("custom_stock_message")
    public String customStockMessage;

    @SerializedName("expected_delivery")
    public String expectedDelivery;

    @SerializedName("expected_in_stock_date")
    public String expectedInStockDate;

    @SerializedName("expected_delivery_dates")
    public List<EcomExpectedDeliveryDate> expectedDeliveryDates;

    @SerializedName("ship_date")
    public String shipDate;
}
